/*
 * On confirm, closes the dialog first and then passes path to FirstActivity.importFromActivity, so
 * the import runs after the dialog is gone.
 */
package app.listeners;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.tc.activities.FirstActivity;

public class ConfirmActionListener implements SweetAlertDialog.OnSweetClickListener {

    public final FirstActivity activity;
    public final String path;

    public ConfirmActionListener(FirstActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        FirstActivity.importFromActivity(activity, path);
    }
}
