package app.listeners;

import android.support.v7.app.AlertDialog;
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
    public void a(d_2 adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.button_info:
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // the dialog gets a title, the message and a positive button
                builder.setTitle("常量列表");

                FunctionItem item = FirstActivity.getItems(activity).get(position);
                // This resets proto.code to the original copy before the constants are described,
                // which undoes any applySelection overwrite.
                item.restore();
                builder.setMessage(DecompilerTool.describeConstants(item.proto));
                builder.setPositiveButton("确定", null);
                builder.show();
                break;
            case R.id.button_out:
                // The same position must index the list returned by getItems.
                FirstActivity.showRangeDialog(activity, position);
                break;
        }
    }
}
