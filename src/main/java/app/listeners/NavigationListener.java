/*
 * Opens the About, Settings or Lua help screen from the navigation drawer, one activity per menu
 * id. Other ids do nothing, and the method returns true for every item, so each selection is
 * treated as handled.
 */
package app.listeners;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.MenuItem;

import com.tc.R;
import com.tc.activities.AboutActivity;
import com.tc.activities.FirstActivity;
import com.tc.activities.LuaHelpWeb;
import com.tc.activities.SettingActivity;

public class NavigationListener implements NavigationView.OnNavigationItemSelectedListener {

    public final FirstActivity activity;

    public NavigationListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.about:
                activity.startActivity(new Intent(activity, AboutActivity.class));
                break;
            case R.id.setting:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
            case R.id.lua_help:
                activity.startActivity(new Intent(activity, LuaHelpWeb.class));
                break;
            default:
                break;
        }
        // Returning true tells the NavigationView to show the item as selected.
        return true;
    }
}
