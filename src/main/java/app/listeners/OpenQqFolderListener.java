/*
 * For the open_qq_folder toolbar item, reads the Custompath setting and navigates SecondActivity
 * to that folder.
 */
package app.listeners;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.tc.R;
import com.tc.activities.SecondActivity;

public class OpenQqFolderListener implements Toolbar.OnMenuItemClickListener {

    public final SecondActivity activity;

    public OpenQqFolderListener(SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.open_qq_folder) {
            // The default path applies until CustomPathSaveListener saves Custompath.
            String path = SecondActivity.getSettings(activity).getString("Custompath", "/storage/emulated/0/tencent/QQfile_recv/");
            SecondActivity.navigateToPath(activity, path);
        }
        // True is returned for every item, even ids this listener ignores.
        return true;
    }
}
