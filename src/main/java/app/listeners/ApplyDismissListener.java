/*
 * Closes the dialog on a button press, then applies whatever edits SettingActivity's editor holds,
 * so values put earlier are written out.
 */
package app.listeners;

import android.content.DialogInterface;

import com.tc.activities.SettingActivity;

public class ApplyDismissListener implements DialogInterface.OnClickListener {
    public final SettingActivity activity;

    public ApplyDismissListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SettingActivity.getEditor(activity).apply();
    }
}
