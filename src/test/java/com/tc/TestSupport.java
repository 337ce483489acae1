/*
 * Shared helpers for the Robolectric tests. serve starts one StandInServer over note files in a
 * temporary folder and sets the system property tc.server to its address. start calls serve before
 * building FirstActivity, so the app's requests reach that server. idle, await and click advance
 * the main looper so that posted work and replies from other threads are applied before a test
 * reads views; item lays out a list before fetching a row.
 */
package com.tc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.decompile.DecompilerTool;

import com.tc.activities.FirstActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/** Starts the app from its launcher intent, with the stand-in server, and waits for its tasks. */
public final class TestSupport {
    /**
     * Static and set only once, by serve, so tests share one server and one notes folder. A test
     * that changes a note must restore it, as ServerJobsTest.quietNotes does.
     */
    static StandInServer server;
    static Path notes;

    /** The server answers a short sentence, an announcement that is off and no newer version. */
    public static void serve() throws IOException {
        if (server != null) return;
        notes = Files.createTempDirectory("notes");
        write("sentences", "短句");
        write("announcement", "开关=关");
        write("version", "版本号=1\n版本名=1.0");
        server = new StandInServer(notes.resolve("sentences"), notes.resolve("announcement"), notes.resolve("version"));
        System.setProperty("tc.server", server.url());
    }

    /**
     * Overwrites a note that the server rereads on every request, so the next request sees it
     * without a restart. It needs serve to have run, because notes is null before that.
     */
    public static void write(String name, String text) throws IOException {
        Files.writeString(notes.resolve(name), text);
    }

    public static FirstActivity start() throws IOException {
        serve();
        Context context = RuntimeEnvironment.getApplication();
        // The intent the package manager gives for launching the app's own package.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class, launch).setup().get();
        // Runs what the activity posted while it was created, up to 100 ms of looper time.
        idle();
        return activity;
    }

    public static void idle() {
        // Advances the main looper's clock by 100 ms and runs every task due by then, including
        // delayed posts within that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper until done holds, for up to ten seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds, each a 100 ms idle plus a 25 ms real sleep, which lets other threads
        // deliver; 400 × 25 ms = 10 s. The final assert fails the test if done never held.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    public static Dialog dialog() {
        // Robolectric's most recently created dialog, or null if none was created. A dismissed
        // dialog stays the latest, which ServerJobsTest relies on.
        return ShadowDialog.getLatestDialog();
    }

    public static void click(View view) {
        // performClick runs the listener directly; idle then runs anything the listener posted.
        view.performClick();
        idle();
    }

    /** The row at position of the list with listId, laid out. */
    public static View item(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // Measuring and laying out at 1080 by 1920 makes the list create holders for the rows that
        // fit. Without a layout, findViewHolderForAdapterPosition has no holder to return.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Compiles Lua source to a chunk with the app's own writeBytecode. */
    public static File chunk(String source) throws IOException {
        File lua = File.createTempFile("test", ".lua");
        Files.writeString(lua.toPath(), source);
        // The chunk is written beside the source, at its path plus .luac, and the test fails if
        // writeBytecode reports failure.
        assertTrue(DecompilerTool.writeBytecode(lua.getPath(), lua.getPath() + ".luac"));
        return new File(lua.getPath() + ".luac");
    }
}
