/*
 * Binds FunctionItem rows to item_listview_fun. Each row shows its ranges, a label built from the
 * helper's d() value and the instruction count, a checkbox tied to the item's selected flag, and a
 * marker visible only when changed is set. Hidden items stay in the list but collapse to zero
 * size, so positions still line up with the data.
 */
package app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CompoundButton;

import app.model.FunctionItem;

import c.b.a.a.a.d_2;
import c.b.a.a.a.g;

import com.tc.R;

import java.util.List;

public class FunctionListAdapter extends d_2 {

    public FunctionListAdapter(List<FunctionItem> data) {
        super(R.layout.item_listview_fun, data);
    }

    @Override
    public void a(g helper, Object item) {
        FunctionItem func = (FunctionItem) item;
        helper.a(R.id.list_text, func.getRangeText());
        // Example: if d() returns 3 and the prototype has 120 instructions, the label reads
        // [3]指令总数:120.
        helper.a(R.id.func_name, "[" + helper.d() + "]指令总数:" + func.getInstructionCount());
        // add listener of checkbox
        ((CompoundButton) helper.c(R.id.list_checkbox)).setOnCheckedChangeListener(new CheckChangeListener(this, func));
        View cb = helper.c(R.id.list_checkbox);
        if (cb instanceof Checkable)
            ((Checkable) cb).setChecked(func.selected);

        helper.a(new int[]{R.id.button_info, R.id.button_out});
        helper.b(new int[]{R.id.button_info, R.id.button_out});
        helper.b(R.id.funcitem, !func.hidden);
        if (func.changed) {
            helper.c(R.id.change).setVisibility(View.VISIBLE);
        } else {
            helper.c(R.id.change).setVisibility(View.GONE);
        }
        // 隐藏的item其大小设为0
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        if (!func.hidden) {
            // Hidden rows get GONE and a 0x0 size so they take no space in the list.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            helper.itemView.setVisibility(View.VISIBLE);
        } else {
            helper.itemView.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
        }
        // Setting the params back is what applies the new width and height to the row.
        helper.itemView.setLayoutParams(layoutParams);
    }
}
