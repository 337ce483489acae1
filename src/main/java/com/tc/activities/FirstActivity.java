/*
 * The main screen: it loads a compiled Lua chunk into a function list, runs the floating-menu jobs
 * (export, test, full listing) on worker threads, and shows their results through messages to
 * ResultHandler. Opening goes from the picker's result to a confirm dialog and then to
 * importFromActivity, which either builds rows from the loaded prototype or offers to compile a
 * Lua source. Listeners and tasks held outside this class reach the current file, selected row,
 * adapter, dialog and collected listings through the static accessors. settings is static and is
 * replaced by each onCreate.
 */
package com.tc.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import app.adapter.FunctionListAdapter;
import app.decompile.DebugLog;
import app.decompile.DecompilerTool;
import app.listeners.*;
import app.model.FunctionItem;

import c.d.b.b.A;
import c.d.b.d.a_2;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.github.clans.fab.FloatingActionMenu;
import com.tc.R;

import decompiler.LoadOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: the function list of the current chunk, its actions in the floating menu, the
 * sentence of the day and the drawer.
 */
public class FirstActivity extends AppCompatActivity {
    /**
     * Name of the preferences file that SettingActivity and SecondActivity open as well.
     */
    public static final String PREFS = "settings";
    public static SharedPreferences settings;
    /** The group link of the latest version text, opened by JoinGroupListener. */
    public static String groupLink;

    /**
     * One editor for the whole activity; edits made through getEditor wait here until someone
     * applies them.
     */
    SharedPreferences.Editor editor;
    /**
     * Receives the messages that postMessage sends from any thread; ResultHandler gives each what
     * code, such as 0 or 3, its meaning.
     */
    ResultHandler handler;
    FunctionListAdapter adapter;
    FloatingActionMenu fabMenu;
    SweetAlertDialog dialog;
    /**
     * Path of the loaded chunk; it stays null until importFromActivity succeeds, and hasFile
     * checks it before each menu job.
     */
    String currentFile;
    /**
     * Row last chosen in showRangeDialog, read back through getSelectedItem.
     */
    FunctionItem selectedItem;
    /**
     * Per-function listings, null until setListings is called.
     */
    List<String> listings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        settings = getSharedPreferences(PREFS, MODE_PRIVATE);
        editor = settings.edit();
        // The first option switches the debug log; it is read on every start, which is how an
        // applied option takes effect.
        DebugLog.enabled = settings.getBoolean(SettingActivity.optionNames[0], false);
        handler = new ResultHandler(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.open, R.string.close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        ((NavigationView) findViewById(R.id.nav)).setNavigationItemSelectedListener(new NavigationListener(this));

        adapter = new FunctionListAdapter(new ArrayList<>());
        adapter.childClick = new ItemButtonClickListener(this);
        adapter.childLongClick = new InfoButtonClickListener(this);
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        list.addOnScrollListener(new ScrollHideListener(this));

        fabMenu = findViewById(R.id.fab_menu);
        // Request code 1; onActivityResult does not look at the code, only at the result and the
        // path extra.
        findViewById(R.id.fab_open).setOnClickListener(v -> startActivityForResult(new Intent(this, SecondActivity.class), 1));
        findViewById(R.id.fab_export).setOnClickListener(v -> {
            if (hasFile()) new Thread(new ExportTask(this)).start();
        });
        findViewById(R.id.fab_test).setOnClickListener(v -> {
            if (hasFile()) new Thread(new LoadMapTask(this)).start();
        });
        findViewById(R.id.fab_listing).setOnClickListener(v -> {
            if (!hasFile()) return;
            // Posts what 0 with no payload, then checks on a worker thread for the listing file
            // named after the chunk, so x.luac gives x.luac.txt.
            postMessage(this, 0, null);
            new Thread(new CheckFileTask(this, currentFile + ".txt")).start();
        });

        // triggerRefresh starts HitokotoTask; the announcement and version checks each get their
        // own thread so onCreate does not wait on the network.
        triggerRefresh(this);
        new Thread(new AnnouncementCheckTask(this)).start();
        new Thread(new VersionCheckTask(this)).start();
    }

    boolean hasFile() {
        if (currentFile == null) Toast.makeText(this, "请先打开文件", Toast.LENGTH_SHORT).show();
        return currentFile != null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with data goes on; backing out of the picker leaves the current file as
        // it was.
        if (resultCode == RESULT_OK && data != null) showFile(this, data.getStringExtra("path"));
    }

    /** Asks whether to open the file. */
    public static void showFile(FirstActivity activity, String path) {
        new SweetAlertDialog(activity, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("打开文件")
                .setContentText(path)
                .setConfirmText("确定")
                .setCancelText("取消")
                .setConfirmClickListener(new ConfirmActionListener(activity, path))
                .setCancelClickListener(new DismissListener(activity))
                .show();
    }

    /** A compiled chunk fills the list; a Lua source is offered for compiling; else a failure. */
    public static void importFromActivity(FirstActivity activity, String path) {
        // canLoadPrototype is tried first, so a file that passes both checks is treated as a
        // compiled chunk.
        if (DecompilerTool.canLoadPrototype(path)) {
            try {
                // buildEntries turns the prototype tree into rows; a main chunk holding add and
                // outer, with one closure inside outer, gives four rows.
                activity.adapter.items = DecompilerTool.buildEntries(DecompilerTool.loadPrototype(path, new LoadOptions()));
                activity.adapter.notifyDataSetChanged();
                // currentFile is set only after the load succeeded, so a failed load keeps the
                // earlier file.
                activity.currentFile = path;
                new Thread(new LoadFileTask(activity, path)).start();
                return;
            } catch (IOException e) {
                // A load failure falls through to the failure message below, just like a file of
                // neither kind.
                DebugLog.logError(e);
            }
        } else if (DecompilerTool.isLoadable(path)) {
            new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Lua源文件")
                    .setContentText("是否编译为 " + path + ".luac ?")
                    .setConfirmText("编译")
                    .setCancelText("取消")
                    .setConfirmClickListener(new CompileClickListener(activity, path))
                    .setCancelClickListener(new DismissListener(activity))
                    .show();
            return;
        }
        // What 3 carries the text saying the file is neither compiled Lua nor Lua source.
        postMessage(activity, 3, "不是编译后的Lua文件或Lua源文件");
    }

    /** Asks for the instruction ranges of row i to decompile. */
    public static void showRangeDialog(FirstActivity activity, int i) {
        // i indexes adapter.items, so a row outside the list throws IndexOutOfBoundsException.
        activity.selectedItem = getItems(activity).get(i);
        a_2 popup = new a_2(activity);
        popup.a("反编译范围", "输入指令范围，以空格分隔", "1-3 5-8");
        // Prefills the row's current range text, e.g. "1-12" for a function of twelve instructions
        // that has not been narrowed yet.
        popup.inputText = activity.selectedItem.getRangeText().trim();
        popup.input = new DecompileResultListener(activity, i);
        popup.b = new A();
        popup.b.callback = new DialogHolderListener(activity, popup);
        popup.p();
    }

    public static void postMessage(FirstActivity activity, int what, Object obj) {
        // obtainMessage with sendToTarget queues the message on the handler's thread, which is why
        // worker tasks can call this.
        activity.handler.obtainMessage(what, obj).sendToTarget();
    }

    public static void triggerRefresh(FirstActivity activity) {
        new Thread(new HitokotoTask(activity)).start();
    }

    static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A NameNotFoundException for the app's own package is rethrown as an unchecked
            // IllegalStateException, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    /** The app's version code. */
    public static int getVersionCode(FirstActivity activity) {
        return packageInfo(activity).versionCode;
    }

    public static SharedPreferences.Editor getEditor(FirstActivity activity) {
        return activity.editor;
    }

    public static String getCurrentFile(FirstActivity activity) {
        return activity.currentFile;
    }

    public static void setCurrentFile(FirstActivity activity, String path) {
        activity.currentFile = path;
    }

    public static FunctionItem getSelectedItem(FirstActivity activity) {
        return activity.selectedItem;
    }

    public static FunctionListAdapter getAdapter(FirstActivity activity) {
        return activity.adapter;
    }

    public static List<FunctionItem> getItems(FirstActivity activity) {
        return activity.adapter.items;
    }

    public static SweetAlertDialog getDialog(FirstActivity activity) {
        return activity.dialog;
    }

    public static void setDialog(FirstActivity activity, SweetAlertDialog dialog) {
        activity.dialog = dialog;
    }

    public static List<String> getListings(FirstActivity activity) {
        return activity.listings;
    }

    public static void setListings(FirstActivity activity, List<String> listings) {
        activity.listings = listings;
    }

    public static FloatingActionMenu getFabMenu(FirstActivity activity) {
        return activity.fabMenu;
    }
}
