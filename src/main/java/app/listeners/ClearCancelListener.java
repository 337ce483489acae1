/*
 * On cancel, clears every entry from SettingActivity's editor; no apply or commit is called here.
 */
package app.listeners;

import com.tc.activities.SettingActivity;

import c.d.b.e.a_2;

public class ClearCancelListener implements a_2 {
    public final SettingActivity activity;

    public ClearCancelListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        SettingActivity.getEditor(activity).clear();
    }
}
