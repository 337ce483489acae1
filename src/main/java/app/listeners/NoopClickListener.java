/*
 * Ignores clicks: the AboutActivity argument is not stored and onClick has an empty body.
 */
package app.listeners;

import android.view.View;

import com.tc.activities.AboutActivity;

public class NoopClickListener implements View.OnClickListener {
    public NoopClickListener(AboutActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
