/*
 * Fetches the version record, saves its group link in FirstActivity.groupLink, and posts code 7
 * with the version name when the number is higher than the installed version code and that name
 * was not dismissed. Errors are printed and no prompt appears.
 */
package app.listeners;

import android.util.Log;

import com.tc.activities.FirstActivity;

import a.b.c.a.NetHelper;

public class VersionCheckTask implements Runnable {
    public final FirstActivity activity;

    public VersionCheckTask(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String text = NetHelper.fetch("https://notes.example/version");
            // The number is parsed before the link is read, so a non-numeric or missing number
            // stops the task and groupLink keeps its old value.
            int version = Integer.parseInt(NetHelper.field(text, "版本号"));
            String name = NetHelper.field(text, "版本名");
            FirstActivity.groupLink = NetHelper.field(text, "群链接");
            Log.i("ContentValues", version + "");
            Log.i("ContentValues", name + "");
            boolean dismissed = FirstActivity.settings.getBoolean("Version" + name, false);
            if (!dismissed) {
                if (version > FirstActivity.getVersionCode(activity)) {
                    FirstActivity.postMessage(activity, 7, name);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
