/*
 * p() builds and shows an AlertDialog from fields the a and b setters fill beforehand; the text
 * field appears and confirm passes its text on only when input is set, otherwise confirm calls
 * confirm.
 */
package c.d.b.d;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import c.d.b.b.j;
import c.d.b.e.c_2;
import c.d.b.e.e;

/**
 * Stand-in for the popup library's confirm popup, a plain AlertDialog underneath: title,
 * content, a cancel and a confirm button; with an input listener it shows a text field too.
 */
public class a_2 extends j {
    public final Context context;
    public String title, content, hint, cancelText = "取消", confirmText = "确定";
    public c_2 confirm;
    public c.d.b.e.a_2 cancel;
    public e input;
    public String inputText;

    public a_2(Context context) {
        this.context = context;
    }

    public a_2 a(String title, String content, String hint) {
        this.title = title;
        this.content = content;
        this.hint = hint;
        return this;
    }

    public a_2 a(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public a_2 b(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public a_2 a(c_2 confirm, c.d.b.e.a_2 cancel) {
        this.confirm = confirm;
        this.cancel = cancel;
        return this;
    }

    @Override
    public a_2 p() {
        EditText field = new EditText(context);
        field.setId(android.R.id.edit);
        field.setText(inputText);
        field.setHint(hint);
        new AlertDialog.Builder(context).setTitle(title).setMessage(content)
                .setView(input == null ? null : field)
                .setNegativeButton(cancelText, (d, w) -> {
                    if (cancel != null) cancel.onCancel();
                })
                .setPositiveButton(confirmText, (d, w) -> {
                    if (input != null) input.a(field.getText().toString());
                    else if (confirm != null) confirm.a();
                })
                .show();
        return this;
    }
}
