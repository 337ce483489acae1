package app.listeners;

import android.support.v7.app.AlertController;
import android.view.View;

import com.tc.R;
import com.tc.activities.FirstActivity;

import app.decompile.DecompilerTool;
import app.model.FunctionItem;

import c.b.a.a.a.d_2;

public class ItemButtonClickListener implements d_2.a_2 {
    public final FirstActivity activity;

    public ItemButtonClickListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d_2 adapter, View view, int i) {
        switch (view.getId()) {
            case R.id.button_info:
                a.b.g.a.n.a_2 builder = new a.b.g.a.n.a_2(activity);
                // the dialog parameters are filled in directly: title, message, positive button
                builder.a_4.f = "常量列表";

                FunctionItem item = (FunctionItem) FirstActivity.getItems(activity).get(i);
                // This resets proto.c to the original copy before the constants are described,
                // which undoes any applySelection overwrite.
                item.restore();
                String constantsAsString = DecompilerTool.describeConstants(item.proto);
                AlertController.a_2 params = builder.a_4;
                params.h = constantsAsString;
                params.i = "确定";
                params.k = null;
                builder.b();
                break;
            case R.id.button_out:
                // The same position i must index the list returned by getItems.
                FirstActivity.showRangeDialog(activity, i);
                break;
        }
    }
}
