/*
 * A Runnable that replaces the activity's function listings with those listFunctions reads from
 * path. It clears the old list first. If reading throws, the stack trace is printed and the
 * emptied old list remains in place.
 */
package app.listeners;

import app.decompile.DecompilerTool;

import com.tc.activities.FirstActivity;

public class LoadFileTask implements Runnable {
    public final FirstActivity activity;
    public final String path;

    public LoadFileTask(FirstActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        //清空内部缓存listings
        if (FirstActivity.getListings(activity) != null) FirstActivity.getListings(activity).clear();
        try {
            FirstActivity.setListings(activity, DecompilerTool.listFunctions(path));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
