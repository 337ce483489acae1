package app.listeners;

import com.tc.activities.FirstActivity;

import app.decompile.DecompilerTool;

import java.util.Map;

public class LoadMapTask implements Runnable {
    public final FirstActivity activity;

    public LoadMapTask(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FirstActivity.postMessage(activity, 0, null);
        // The map is keyed by item index; ResultHandler case 6 looks up each adapter position in
        // it.
        Map<Integer, Integer> result = DecompilerTool.probeDecompilable(FirstActivity.getAdapter(activity));
        FirstActivity.postMessage(activity, 2, null);
        FirstActivity.postMessage(activity, 6, result);
    }
}
