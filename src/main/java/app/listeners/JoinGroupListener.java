/*
 * Opens FirstActivity.groupLink through NetHelper.openLink from ResultHandler's activity when a is
 * called.
 */
package app.listeners;

import com.tc.activities.FirstActivity;

import a.b.c.a.NetHelper;
import c.d.b.e.c_2;

public class JoinGroupListener implements c_2 {
    public final ResultHandler owner;

    public JoinGroupListener(ResultHandler owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        // Uses the link that VersionCheckTask stored in groupLink.
        NetHelper.openLink(FirstActivity.groupLink, owner.activity);
    }
}
