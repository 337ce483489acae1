/*
 * Binds each string to an item_bread row by passing it, with the btn_bread id, to the helper; a
 * non-string item makes the cast fail.
 */
package app.adapter;

import c.b.a.a.a.d_2;
import c.b.a.a.a.g;

import com.tc.R;

import java.util.List;

public class BreadAdapter extends d_2 {
    public BreadAdapter(List<String> data) {
        super(R.layout.item_bread, data);
    }

    @Override
    public void a(g helper, Object item) {
        helper.a(R.id.btn_bread, (String) item);
        helper.a(new int[]{R.id.btn_bread});
    }
}
