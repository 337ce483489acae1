/*
 * Robolectric tests for the drawer's screens: settings, about and Lua help. Each test picks a
 * drawer item on FirstActivity, reads the intent it started and builds that activity from it, so
 * the checks run on the screen the drawer asked for. The settings tests follow saved values into a
 * later FirstActivity start and into the file picker's custom-folder action.
 */
package com.tc;

import static com.tc.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import app.decompile.DebugLog;

import com.tc.activities.AboutActivity;
import com.tc.activities.FirstActivity;
import com.tc.activities.LuaHelpWeb;
import com.tc.activities.SecondActivity;
import com.tc.activities.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {
    /** Picks the drawer item and starts the screen it opens. */
    static <T extends Activity> T open(FirstActivity first, int itemId, Class<T> screen) {
        ((NavigationView) first.findViewById(R.id.nav)).getMenu().performIdentifierAction(itemId, 0);
        // getNextStartedActivity consumes the intent, so each open sees only the one its item
        // started.
        Intent intent = shadowOf(first).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, so the screen's views and listeners are ready.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static AlertDialog alert() {
        return (AlertDialog) dialog();
    }

    @Test
    public void anOptionCheckedAndAppliedIsReadAtStart() throws Exception {
        SettingActivity settings = open(start(), R.id.setting, SettingActivity.class);
        click(settings.findViewById(R.id.setting_options));
        // Ticks the first option, the debug log.
        shadowOf(alert().getListView()).performItemClick(0);
        click(alert().getButton(AlertDialog.BUTTON_POSITIVE));
        // Resetting the static flag means only reading the applied preference at the next start
        // can set it again.
        DebugLog.enabled = false;
        start();
        assertTrue(DebugLog.enabled);
    }

    @Test
    public void theSavedFolderIsWhatTheFolderItemOpens() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "custom");
        // mkdirs also creates custom, and inner is its only entry, so it lands in row 0.
        new File(folder, "inner").mkdirs();
        FirstActivity first = start();
        SettingActivity settings = open(first, R.id.setting, SettingActivity.class);
        click(settings.findViewById(R.id.setting_path));
        ((EditText) alert().findViewById(android.R.id.edit)).setText(folder.getPath());
        click(alert().getButton(AlertDialog.BUTTON_POSITIVE));
        click(first.findViewById(R.id.fab_open));
        // The picker is built from the intent that the floating open button started.
        SecondActivity picker = Robolectric.buildActivity(SecondActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
        ((Toolbar) picker.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.open_qq_folder, 0);
        idle();
        // Crumb 0 is the storage-root label, crumb 1 the custom folder's name.
        assertEquals("custom", SecondActivity.getBreadcrumbPaths(picker).get(1));
        assertEquals("inner", ((TextView) item(picker, R.id.files, 0).findViewById(R.id.tv_item_file_list)).getText().toString());
    }

    @Test
    public void clearingThenApplyingEmptiesTheSettings() throws Exception {
        FirstActivity first = start();
        // Applied through FirstActivity's editor so the value is on disk before clearing.
        FirstActivity.getEditor(first).putString("Custompath", "/x").apply();
        SettingActivity settings = open(first, R.id.setting, SettingActivity.class);
        click(settings.findViewById(R.id.setting_clear));
        click(alert().getButton(AlertDialog.BUTTON_NEGATIVE));
        SharedPreferences saved = settings.getSharedPreferences(FirstActivity.PREFS, 0);
        // The clear waits in SettingActivity's own editor, so the file still holds the value.
        assertEquals("/x", saved.getString("Custompath", null));
        click(settings.findViewById(R.id.setting_options));
        click(alert().getButton(AlertDialog.BUTTON_POSITIVE));
        // Confirming the options dialog applies that editor, pending clear included, leaving no
        // keys at all.
        assertTrue(saved.getAll().isEmpty());
    }

    @Test
    public void aboutShowsTheVersionAndCloses() throws Exception {
        AboutActivity about = open(start(), R.id.about, AboutActivity.class);
        // The label ends with the installed version name, 1.0 here.
        assertTrue(((TextView) about.findViewById(R.id.about_name)).getText().toString().endsWith(" 1.0"));
        click(about.findViewById(R.id.about_back));
        assertTrue(about.isFinishing());
    }

    @Test
    public void luaHelpShowsTheShippedPage() throws Exception {
        LuaHelpWeb help = open(start(), R.id.lua_help, LuaHelpWeb.class);
        WebView web = (WebView) ((android.view.ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/lua_help.html", shadowOf(web).getLastLoadedUrl());
        // The asset must really ship in the app, not just be requested by URL.
        assertNotNull(help.getAssets().open("lua_help.html"));
    }
}
