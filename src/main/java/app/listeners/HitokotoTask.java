/*
 * Fetches a short sentence as plain text and shows it in the oneword view through code 4; a failed
 * fetch is printed and logged.
 */
package app.listeners;

import android.util.Log;

import com.tc.activities.FirstActivity;

import a.b.c.a.NetHelper;

public class HitokotoTask implements Runnable {
    public final FirstActivity activity;

    public HitokotoTask(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String result = NetHelper.fetch("https://v1.hitokoto.cn/?encode=text");
            // Only replies under 25 characters are shown; a 30-character reply calls
            // triggerRefresh instead.
            if (result.length() < 25) {
                FirstActivity.postMessage(activity, 4, result);
            } else {
                FirstActivity.triggerRefresh(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("ContentValues", "错误");
        }
    }
}
