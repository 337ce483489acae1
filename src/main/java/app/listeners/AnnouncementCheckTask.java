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
            String obj = NetHelper.fetch("https://notes.example/announcement");
            // Stops unless the "开关" field equals "开"; a missing field also stops, because the
            // constant is compared first.
            if (!"开".equals(NetHelper.field(obj, "开关"))) {
                return;
            }
            String title = NetHelper.field(obj, "标题");
            String content = NetHelper.field(obj, "内容");
            String date = NetHelper.field(obj, "标识");
            String[] msgdata = new String[]{title, content, date};
            // Skipped when this identifier was dismissed before, using the key
            // AnnouncementCancelListener writes.
            boolean issuccess = FirstActivity.settings.getBoolean("公告" + date, false);
            if (!issuccess) {
                FirstActivity.postMessage(activity, 8, msgdata);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
