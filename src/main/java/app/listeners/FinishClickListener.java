/*
 * Finishes the SecondActivity it was created for when its view is clicked, closing that screen.
 */
package app.listeners;

import android.view.View;

import com.tc.activities.SecondActivity;

public class FinishClickListener implements View.OnClickListener {
    public final SecondActivity activity;

    public FinishClickListener(SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
