package app.listeners;

import com.tc.activities.FirstActivity;

import app.decompile.DecompilerTool;

public class CheckFileTask implements Runnable {
    public final FirstActivity activity;
    public final String path;

    public CheckFileTask(FirstActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        boolean issuccess = DecompilerTool.writeListing(FirstActivity.getCurrentFile(activity), path);
        if (issuccess) {
            FirstActivity.postMessage(activity, 2, null);
            FirstActivity.postMessage(activity, 5, null);
        } else {
            // Code 2 is sent first in both branches, so the progress dialog is gone before the
            // result dialog appears.
            FirstActivity.postMessage(activity, 2, null);
            FirstActivity.postMessage(activity, 3, "");
        }
    }
}
