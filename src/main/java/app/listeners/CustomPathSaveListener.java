/*
 * Stores the entered text as the "Custompath" setting and applies it at once; OpenQqFolderListener
 * reads this key to choose the folder it opens.
 */
package app.listeners;

import com.tc.activities.SettingActivity;

import c.d.b.e.e;

public class CustomPathSaveListener implements e {
    
    public final SettingActivity activity;

    public CustomPathSaveListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String text) {
        SettingActivity.getEditor(activity).putString("Custompath", text);
        SettingActivity.getEditor(activity).apply();
    }
}
