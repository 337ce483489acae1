/*
 * Closes the AboutActivity it was built with by calling finish on it when the clicked view fires.
 */
package app.listeners;

import android.view.View;

import com.tc.activities.AboutActivity;

public class AboutFinishListener implements View.OnClickListener{
    public final AboutActivity activity;

    public AboutFinishListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
