/*
 * Handles the dialog's confirm click by writing bytecode for path into a file named path plus
 * .luac. On success the activity shows the new file and makes it the current file. Either way a
 * toast reports the outcome, and the dialog is dismissed.
 */
package app.listeners;

import android.widget.Toast;

import app.decompile.DecompilerTool;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.tc.activities.FirstActivity;

public class CompileClickListener implements SweetAlertDialog.OnSweetClickListener {
    public final FirstActivity activity;
    public final String path;

    public CompileClickListener(FirstActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // The old extension is kept: a.lua becomes a.lua.luac.
        String dest = path + ".luac";
        boolean compiled = DecompilerTool.writeBytecode(path, dest);
        Toast toast;
        if (compiled) {
            FirstActivity.showFile(activity, dest);
            FirstActivity.setCurrentFile(activity, dest);
            toast = Toast.makeText(activity, "编译成功,已写入" + dest, Toast.LENGTH_SHORT);

        } else {
            toast = Toast.makeText(activity, "编译失败！", Toast.LENGTH_SHORT);
        }
        toast.show();
        sweetAlertDialog.dismiss();
    }
}
