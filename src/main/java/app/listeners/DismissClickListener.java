/*
 * Closes the dialog on any button press; the ResultHandler passed to the constructor is not kept.
 */
package app.listeners;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {
    public DismissClickListener(ResultHandler handler) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
