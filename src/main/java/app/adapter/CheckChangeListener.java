/*
 * Copies a checkbox's checked state into the selected flag of one FunctionItem, so the row's
 * toggle decides whether that function stays selected.
 */
package app.adapter;

import android.widget.CompoundButton;

import app.model.FunctionItem;

public class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final FunctionItem item;

    public CheckChangeListener(FunctionListAdapter functionListAdapter, FunctionItem item) {
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        item.selected = isChecked;
    }
}
