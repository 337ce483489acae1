/*
 * Handles child clicks in the list adapter: a tap on the info button opens a dialog with the
 * instruction listing for that row. Taps on other views do nothing, and every call returns true.
 */
package app.listeners;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.tc.R;
import com.tc.activities.FirstActivity;

import c.b.a.a.a.d_2;

public class InfoButtonClickListener implements d_2.b_2 {

    public final FirstActivity activity;

    public InfoButtonClickListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(d_2 adapter, View view, int position) {
        // getListings is read on each tap, so listings loaded after this listener was built are
        // still used.
        if (view.getId() == R.id.button_info) {
            // Without loaded listings there is nothing to show, so only a short error toast
            // appears.
            if (FirstActivity.getListings(activity) == null) {
                Toast.makeText(activity, "似乎出了点问题...", Toast.LENGTH_SHORT).show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("指令列表");
                // position must index the listings.
                builder.setMessage(FirstActivity.getListings(activity).get(position));
                builder.setPositiveButton("确定", null);
                builder.show();
            }
        }
        return true;
    }
}
