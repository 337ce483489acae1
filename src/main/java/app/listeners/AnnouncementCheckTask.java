/*
 * Fetches the announcement text and reads its switch, title, content and identifier fields. It
 * then posts code 8 with the three strings unless that identifier was dismissed earlier. Any
 * exception, from the network or from parsing, is printed and nothing is shown.
 */
package app.listeners;

import com.tc.activities.FirstActivity;

import a.b.c.a.NetHelper;

public class AnnouncementCheckTask implements Runnable {
    public final FirstActivity activity;

    public AnnouncementCheckTask(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String text = NetHelper.fetch("https://notes.example/announcement");
            // Only the exact value "开" in the switch field lets the announcement through; any
            // other value, including null, returns early.
            if (!"开".equals(NetHelper.field(text, "开关"))) {
                return;
            }
            String title = NetHelper.field(text, "标题");
            String content = NetHelper.field(text, "内容");
            String identifier = NetHelper.field(text, "标识");
            // The order matters: ResultHandler reads [0] as the title and [1] as the content, and
            // AnnouncementCancelListener reads [2] as the key.
            String[] msgdata = new String[]{title, content, identifier};
            boolean dismissed = FirstActivity.settings.getBoolean("公告" + identifier, false);
            if (!dismissed) {
                FirstActivity.postMessage(activity, 8, msgdata);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
