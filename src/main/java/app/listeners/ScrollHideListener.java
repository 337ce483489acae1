/*
 * Hides the floating action menu when the list scrolls down and shows it again when it scrolls up,
 * each with a slide animation.
 */
package app.listeners;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.tc.R;
import com.tc.activities.FirstActivity;

public class ScrollHideListener extends RecyclerView.OnScrollListener {

    public final FirstActivity activity;

    public ScrollHideListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recycler, int dx, int dy) {
        // Only moves over 30 pixels in one callback count, so small jitter leaves the menu as it
        // is; the visibility check keeps the hide from replaying on every callback.
        if (dy > 30 && FirstActivity.getFabMenu(activity).getVisibility() == View.VISIBLE) {
            FirstActivity.getFabMenu(activity).setMenuButtonHideAnimation(AnimationUtils.loadAnimation(activity, R.anim.hide_to_bottom));
            FirstActivity.getFabMenu(activity).hideMenu(true);
        }
        // Showing requires exactly INVISIBLE, so a GONE menu stays hidden.
        if (dy < -30 && FirstActivity.getFabMenu(activity).getVisibility() == View.INVISIBLE) {
            FirstActivity.getFabMenu(activity).setMenuButtonShowAnimation(AnimationUtils.loadAnimation(activity, R.anim.show_from_bottom));
            FirstActivity.getFabMenu(activity).showMenu(true);
        }
    }
}
