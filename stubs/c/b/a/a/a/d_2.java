package c.b.a.a.a;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Stand-in for the quick RecyclerView adapter library the app was built with: one row layout, one
 * data list, and click listeners for the rows and for the child views each row registers.
 */
public abstract class d_2 extends RecyclerView.Adapter<g> {
    /** Click on a row (itemClick) or on a registered child view (childClick). */
    public interface a_2 {
        void a(d_2 adapter, View view, int position);
    }

    /** Long click on a registered child view. */
    public interface b_2 {
        boolean a(d_2 adapter, View view, int position);
    }

    /** A listener with no callbacks of its own. */
    public interface c_2 {
    }

    public final int layout;
    public List items;
    public a_2 itemClick;
    public a_2 childClick;
    public b_2 childLongClick;
    public c_2 listener;

    public d_2(int layout, List data) {
        this.layout = layout;
        this.items = data;
    }

    /** Binds one item to its row. */
    public abstract void a(g helper, Object item);

    @Override
    public g onCreateViewHolder(ViewGroup parent, int viewType) {
        return new g(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false), this);
    }

    @Override
    public void onBindViewHolder(g holder, int position) {
        holder.position = position;
        holder.itemView.setOnClickListener(v -> {
            if (itemClick != null) itemClick.a(this, v, holder.position);
        });
        a(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
