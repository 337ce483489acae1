/*
 * Keeps the FirstActivity and the j holder it is built with; it adds no callback methods, so it
 * only carries these two references.
 */
package app.listeners;

import com.tc.activities.FirstActivity;

import app.DialogCallbacks;
import c.d.b.b.j;

public class DialogHolderListener implements DialogCallbacks.Listener {
    public final j holder;
    public final FirstActivity activity;

    public DialogHolderListener(FirstActivity activity, j holder) {
        this.activity = activity;
        this.holder = holder;
    }
}
