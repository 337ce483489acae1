package app.listeners;

import android.util.Log;

import com.tc.activities.FirstActivity;

import a.b.c.a.b_2;

public class VersionCheckTask implements Runnable {
    public final FirstActivity activity;

    public VersionCheckTask(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String obj = b_2.d("https://notes.example/version");
            // A missing or non-numeric version number throws, and the catch below drops the whole
            // check.
            int version = Integer.parseInt(b_2.a(obj, "版本号"));
            String name = b_2.a(obj, "版本名");
            FirstActivity.settingsFile = b_2.a(obj, "群链接");
            Log.i("ContentValues", version + "");
            Log.i("ContentValues", name + "");
            // Dismissal is keyed by version name, while newness compares the numeric version with
            // getStatus.
            boolean issuccess = FirstActivity.settings.getBoolean("Version" + name, false);
            if (!issuccess) {
                if (version > FirstActivity.getStatus(activity)) {
                    FirstActivity.postMessage(activity, 7, name);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
