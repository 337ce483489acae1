/*
 * Closes the dialog it is attached to when clicked and does nothing else.
 */
package app.listeners;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.tc.activities.FirstActivity;

public class DismissListener implements SweetAlertDialog.OnSweetClickListener {
    public DismissListener(FirstActivity firstActivity) {
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
    }
}
