/*
 * Holds the SecondActivity it is created for and declares no methods of its own.
 */
package app.listeners;

import com.tc.activities.SecondActivity;

import c.b.a.a.a.d_2;

public class ChoiceDialogListener implements d_2.c_2 {
    public final SecondActivity activity;

    public ChoiceDialogListener(SecondActivity activity) {
        this.activity = activity;
    }
}
