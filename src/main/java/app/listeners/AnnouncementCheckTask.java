package app.listeners;

import com.tc.activities.FirstActivity;

import a.b.c.a.b_2;

public class AnnouncementCheckTask implements Runnable {
    public final FirstActivity activity;

    public AnnouncementCheckTask(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String obj = b_2.d("https://notes.example/announcement");
            // Stops unless the "开关" field equals "开"; a missing field also stops, because the
            // constant is compared first.
            if (!"开".equals(b_2.a(obj, "开关"))) {
                return;
            }
            String title = b_2.a(obj, "标题");
            String content = b_2.a(obj, "内容");
            String date = b_2.a(obj, "标识");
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
