/*
 * Records that the user declined a version by storing true under "Version" plus its name and
 * applying the edit at once; VersionCheckTask checks this key before prompting again.
 */
package app.listeners;

import android.util.Log;

import com.tc.activities.FirstActivity;

import c.d.b.e.a_2;

public class VersionCancelListener implements a_2 {
    public final ResultHandler owner;
    public final String version;

    public VersionCancelListener(ResultHandler owner, String version) {
        this.owner = owner;
        this.version = version;
    }

    @Override
    public void onCancel() {
        Log.i("ContentValues", "onCancel: " + version);
        FirstActivity.getEditor(owner.activity).putBoolean("Version" + version, true);
        FirstActivity.getEditor(owner.activity).apply();
    }
}
