package app.listeners;

import com.tc.activities.FirstActivity;

import a.b.c.a.b_2;
import c.d.b.e.c_2;

public class JoinGroupListener implements c_2 {
    public final ResultHandler owner;

    public JoinGroupListener(ResultHandler owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        // Uses the link that VersionCheckTask stored in settingsFile.
        b_2.a(FirstActivity.settingsFile, owner.activity);
    }
}
