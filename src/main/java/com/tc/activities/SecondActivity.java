/*
 * A file picker that shows one folder at a time, subfolders first and then files, each sorted by
 * name, under a breadcrumb naming the storage root and the path parts below it. Tapping a folder
 * calls navigateToPath again; tapping a file ends the activity with RESULT_OK and the path.
 * storageRoots lists internal storage first and removable volumes after it, and navigateToPath
 * uses it to choose how the breadcrumb begins. The lists are owned by the activity and shared with
 * their adapters, so they are cleared and refilled in place and never replaced.
 */
package com.tc.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import app.adapter.BreadAdapter;
import app.adapter.FileListAdapter;
import app.decompile.FileUtil;
import app.listeners.ChoiceDialogListener;
import app.listeners.FinishClickListener;
import app.listeners.FolderItemClickListener;
import app.listeners.OpenQqFolderListener;
import app.model.FileItem;

import com.tc.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The file picker: a folder's subfolders and files under a breadcrumb; a chosen file's path goes
 * back to FirstActivity as the extra "path".
 */
public class SecondActivity extends AppCompatActivity {
    /**
     * Index 0 is the external storage directory; later entries are volume roots derived from the
     * app-specific folders.
     */
    final List<String> storageRoots = new ArrayList<>();
    final List<String> breadcrumbPaths = new ArrayList<>();
    final List<FileItem> files = new ArrayList<>();
    BreadAdapter breadAdapter;
    FileListAdapter fileAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.second);
        toolbar.setOnMenuItemClickListener(new OpenQqFolderListener(this));
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new FinishClickListener(this));

        storageRoots.add(Environment.getExternalStorageDirectory().getPath());
        File[] dirs = getExternalFilesDirs(null);
        // Starts at 1 because the first app-specific folder lies on primary storage, which is
        // already index 0, and getExternalFilesDirs gives null for a volume that is not available.
        // Cutting the path at "/Android/" keeps the volume root, so
        // /storage/sd/Android/data/p/files gives /storage/sd.
        for (int i = 1; i < dirs.length; i++)
            if (dirs[i] != null) storageRoots.add(dirs[i].getPath().split("/Android/")[0]);

        breadAdapter = new BreadAdapter(breadcrumbPaths);
        breadAdapter.childClick = new FolderItemClickListener(this);
        RecyclerView bread = findViewById(R.id.bread);
        bread.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bread.setAdapter(breadAdapter);

        fileAdapter = new FileListAdapter(files);
        fileAdapter.listener = new ChoiceDialogListener(this);
        // Folders are opened in place; only a file ends the picker.
        fileAdapter.itemClick = (adapter, view, position) -> {
            FileItem item = files.get(position);
            if (!item.isFile()) {
                navigateToPath(this, item.path);
            } else {
                // The "path" extra is the one FirstActivity.onActivityResult reads.
                setResult(RESULT_OK, new Intent().putExtra("path", item.path));
                finish();
            }
        };
        RecyclerView list = findViewById(R.id.files);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(fileAdapter);

        // The picker always opens on internal storage.
        navigateToPath(this, storageRoots.get(0));
    }

    /** Shows the folder: its subfolders, then its files; the breadcrumb names its root and parts. */
    public static void navigateToPath(SecondActivity activity, String path) {
        // files is the adapter's own list, so it is refilled in place.
        activity.files.clear();
        for (File folder : FileUtil.listFolders(path)) activity.files.add(new FileItem(folder.getPath()));
        for (File file : FileUtil.listFiles(path)) activity.files.add(new FileItem(file.getPath()));
        activity.breadcrumbPaths.clear();
        String rest = new File(path).getPath();
        // Roots are tried from last to first and the first match wins; the root + "/" test keeps
        // /storage/sd from matching /storage/sd2. With root 1 at /storage/sd, the path
        // /storage/sd/a/b gives "SD卡1", "a", "b".
        for (int i = activity.storageRoots.size() - 1; i >= 0; i--) {
            String root = activity.storageRoots.get(i);
            if (rest.equals(root) || rest.startsWith(root + "/")) {
                // Index 0 gets the internal-storage label, any other root the SD-card label
                // followed by its index.
                activity.breadcrumbPaths.add(i == 0 ? "内部存储设备" : "SD卡" + i);
                rest = rest.substring(root.length());
                break;
            }
        }
        // When no root matches, rest is still the whole path and every part becomes a crumb with
        // no root label; empty parts from the leading slash or doubled slashes are dropped.
        for (String part : rest.split("/"))
            if (!part.isEmpty()) activity.breadcrumbPaths.add(part);
        activity.fileAdapter.notifyDataSetChanged();
        activity.breadAdapter.notifyDataSetChanged();
    }

    public static List<String> getStorageRoots(SecondActivity activity) {
        return activity.storageRoots;
    }

    public static List<String> getBreadcrumbPaths(SecondActivity activity) {
        return activity.breadcrumbPaths;
    }

    /**
     * Opens the same preferences file as FirstActivity.settings, read fresh on each call.
     */
    public static SharedPreferences getSettings(SecondActivity activity) {
        return activity.getSharedPreferences(FirstActivity.PREFS, MODE_PRIVATE);
    }
}
