/*
 * Checks FirstActivity's start screen, where the list has an adapter, the sentence view exists and
 * the floating menu is shown, and checks that scrolling the list hides the menu and shows it
 * again.
 */
package com.tc;

import static com.tc.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.clans.fab.FloatingActionMenu;
import com.tc.activities.FirstActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {
    @Test
    public void startsWithListAndMenu() throws Exception {
        FirstActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.list);
        assertNotNull(list.getAdapter());
        assertNotNull(activity.findViewById(R.id.oneword));
        assertEquals(View.VISIBLE, ((FloatingActionMenu) activity.findViewById(R.id.fab_menu)).getVisibility());
    }

    @Test
    public void scrollingDownHidesMenuAndUpShowsIt() throws Exception {
        FirstActivity activity = start();
        // Imports a compiled chunk of forty one-line functions so that the list has rows to
        // scroll. item then lays the list out, so that scrollBy has a height to work within.
        FirstActivity.importFromActivity(activity, TestSupport.chunk("local f = function() end\n".repeat(40)).getPath());
        RecyclerView list = (RecyclerView) TestSupport.item(activity, R.id.list, 0).getParent();
        FloatingActionMenu menu = activity.findViewById(R.id.fab_menu);
        // A scroll of 30 down leaves the menu shown, a further 31 down hides it, and 31 back up
        // shows it again; these steps sit on either side of the point where the list's scroll
        // handling hides the menu.
        list.scrollBy(0, 30);
        assertEquals(View.VISIBLE, menu.getVisibility());
        list.scrollBy(0, 31);
        assertEquals(View.INVISIBLE, menu.getVisibility());
        list.scrollBy(0, -31);
        assertEquals(View.VISIBLE, menu.getVisibility());
    }
}
