/*
 * Marks an announcement as dismissed by storing true under "公告" plus its identifier, the key
 * AnnouncementCheckTask reads before posting it again.
 */
package app.listeners;

import com.tc.activities.FirstActivity;

import c.d.b.e.a_2;

public class AnnouncementCancelListener implements a_2 {
    public final ResultHandler owner;
    public final String[] args;

    public AnnouncementCancelListener(ResultHandler owner, String[] args) {
        this.owner = owner;
        this.args = args;
    }

    @Override
    public void onCancel() {
        // args[2] is the identifier, from the title, content and identifier array that
        // ResultHandler passes in.
        FirstActivity.getEditor(owner.activity).putBoolean("公告" + args[2], true);
        FirstActivity.getEditor(owner.activity).apply();
    }
}
