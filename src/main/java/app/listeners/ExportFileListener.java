/*
 * Writes the shown result text, encoded as UTF-8, beside the current file, then closes the dialog.
 */
package app.listeners;

import android.content.DialogInterface;

import com.tc.activities.FirstActivity;

import app.decompile.DebugLog;
import app.decompile.FileUtil;

import java.io.UnsupportedEncodingException;

public class ExportFileListener implements DialogInterface.OnClickListener{
    public final ResultHandler owner;
    public final String text;

    public ExportFileListener(ResultHandler owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        String functionName = FirstActivity.getSelectedItem(owner.activity).name;
        // The output name is the current file's name prefixed with "[反(", the function name and
        // ")]", in the same parent folder: for function f and file a.lua it is [反(f)]a.lua.
        String exportFile = FileUtil.getParentPath(FirstActivity.getCurrentFile(owner.activity)) + "/[反(" + functionName + ")]" + FileUtil.getFileName(FirstActivity.getCurrentFile(owner.activity));
        try {
            FileUtil.writeBytes(exportFile, text.getBytes("utf-8"));
        } catch (UnsupportedEncodingException e) {
            DebugLog.logWarning(e);
        }
        // Reached after the write attempt, including when the encoding lookup fails and only a
        // warning is logged.
        dialog.dismiss();
    }
}
