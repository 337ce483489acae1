package c.b.a.a.a;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Stand-in for the quick adapter library's view holder: the setters the app's adapters call.
 */
public class g extends RecyclerView.ViewHolder {
    final d_2 adapter;
    int position;

    g(View view, d_2 adapter) {
        super(view);
        this.adapter = adapter;
    }

    /** The view with this id in the row. */
    public View c(int id) {
        return itemView.findViewById(id);
    }

    /** The row's position in the list. */
    public int d() {
        return position;
    }

    public g a(int id, CharSequence text) {
        ((TextView) c(id)).setText(text);
        return this;
    }

    public g b(int id, int imageResource) {
        ((ImageView) c(id)).setImageResource(imageResource);
        return this;
    }

    public g b(int id, boolean visible) {
        c(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Clicks on these child views go to the adapter's childClick listener. */
    public g a(int[] ids) {
        for (int id : ids)
            c(id).setOnClickListener(v -> {
                if (adapter.childClick != null) adapter.childClick.a(adapter, v, position);
            });
        return this;
    }

    /** Long clicks on these child views go to the adapter's childLongClick listener. */
    public g b(int[] ids) {
        for (int id : ids)
            c(id).setOnLongClickListener(v -> adapter.childLongClick != null && adapter.childLongClick.a(adapter, v, position));
        return this;
    }
}
