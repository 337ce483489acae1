package app.listeners;

import com.tc.activities.FirstActivity;

import app.model.FunctionItem;
import app.model.Range;
import c.d.b.e.e;

public class DecompileResultListener implements e {
    public final FirstActivity activity;
    /**
     * Adapter row of the selected item, used to refresh only that row.
     */
    public final int position;

    public DecompileResultListener(FirstActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void a(String msg) {
        FunctionItem selectedItem = FirstActivity.getSelectedItem(activity);
        // Old ranges are dropped first, so an empty or all-invalid entry leaves the item with no
        // ranges.
        selectedItem.ranges.clear();
        // msg holds space-separated start-end pairs: "3-7 10-12" gives (3,7) and (10,12); other
        // tokens, and pairs with a side that is not a number, are skipped.
        String[] ranges = msg.split(" ");
        for (int i = 0; i < ranges.length; i++) {
            String[] pos = ranges[i].split("-");
            if (pos.length == 2) {
                try {
                    selectedItem.ranges.add(new Range(Integer.parseInt(pos[0]), Integer.parseInt(pos[1])));
                } catch (NumberFormatException e) {
                }
            }
        }
        FirstActivity.getSelectedItem(activity).changed = true;
        FirstActivity.getAdapter(activity).notifyItemRangeChanged(position, 1);
        FirstActivity.postMessage(activity, 0, null);
        new Thread(new DecompileTask(this)).start();
    }

}
