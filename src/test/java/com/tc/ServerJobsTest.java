/*
 * Checks the three jobs FirstActivity starts against the local StandInServer: the sentence in the
 * oneword view, the announcement dialog and the new-version prompt. The server rereads its note
 * files on every request, so a test changes an answer by calling write before started. started
 * waits for a sentence and then gives the other two requests time to return. quietNotes puts both
 * notes back to off and version 1 after each test, so the next test begins with no dialog.
 */
package com.tc;

import static com.tc.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.tc.activities.FirstActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {
    @After
    public void quietNotes() throws Exception {
        write("announcement", "开关=关");
        write("version", "版本号=1\n版本名=1.0");
    }

    static String sentence(FirstActivity activity) {
        return ((TextView) activity.findViewById(R.id.oneword)).getText().toString();
    }

    static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString();
    }

    /** Starts the app and lets its three tasks finish. */
    static FirstActivity started() throws Exception {
        FirstActivity activity = start();
        await(() -> !sentence(activity).isEmpty());
        // A sentence only proves that one request has answered. The sleep gives the announcement
        // and version requests time to return before idle runs what they posted to the main
        // looper.
        Thread.sleep(300);
        idle();
        return activity;
    }

    @Test
    public void showsAShortSentenceAndNoNoteThatIsOffOrNotNewer() throws Exception {
        FirstActivity activity = started();
        // 短句 is the only line of the default sentences file, so every sentence request gets it,
        // and the default notes produce no dialog.
        assertEquals("短句", sentence(activity));
        assertNull(dialog());
    }

    @Test
    public void aLongSentenceIsSkippedForTheNext() throws Exception {
        Path sentences = Files.createTempFile("sentences", ".txt");
        Files.writeString(sentences, "这一句话太长了，超过了二十五个字，所以应当被跳过换成下一句\n下一句");
        // serve runs first so that the shared server exists and tc.server holds its address, which
        // the finally block restores.
        serve();
        // A second server with its own sentences file but the shared note files. Pointing
        // tc.server at it sends the app's requests there; stopping it in finally leaves later
        // tests on the shared server.
        StandInServer own = new StandInServer(sentences, notes.resolve("announcement"), notes.resolve("version"));
        String shared = System.getProperty("tc.server");
        System.setProperty("tc.server", own.url());
        try {
            // The server hands out lines in turn, so the app's first request gets the long line.
            // The assert expects its next request to get 下一句.
            assertEquals("下一句", sentence(started()));
        } finally {
            System.setProperty("tc.server", shared);
            own.stop();
        }
    }

    @Test
    public void anAnnouncementShowsUntilDismissed() throws Exception {
        serve();
        // 标识=7 is why the dismissal below is stored under the key 公告7.
        write("announcement", "开关=开\n标题=通知\n内容=今天更新\n标识=7");
        started();
        AlertDialog shown = (AlertDialog) dialog();
        assertEquals("通知", title(shown));
        click(shown.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(FirstActivity.settings.getBoolean("公告7", false));
        // The second start finds the announcement already dismissed and opens no new dialog, so
        // the latest dialog is still the one from the first start.
        started();
        assertSame(shown, dialog());
    }

    @Test
    public void aNewerVersionPromptsAndJoinOpensTheGroupLink() throws Exception {
        serve();
        // 版本号 2, unlike the default 1, makes the app prompt; 版本名 goes into the title, and the 群链接
        // value becomes the data of the VIEW intent that the positive button starts.
        write("version", "版本号=2\n版本名=2.0\n群链接=https://group.example/join");
        FirstActivity activity = started();
        AlertDialog prompt = (AlertDialog) dialog();
        assertEquals("有新版本:2.0", title(prompt));
        click(prompt.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://group.example/join", view.getDataString());
    }
}
