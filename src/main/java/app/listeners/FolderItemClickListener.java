/*
 * Turns a tapped breadcrumb into a real folder path and opens it in SecondActivity. It joins the
 * crumbs up to the tapped position, then swaps a displayed root name for the storage root that
 * name maps to.
 */
package app.listeners;

import android.view.View;

import com.tc.activities.SecondActivity;

import c.b.a.a.a.d_2;

import java.io.File;
import java.util.List;

public class FolderItemClickListener implements d_2.a_2 {
    public final SecondActivity activity;

    public FolderItemClickListener(SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d_2 adapter, View view, int position) {
        List<String> storageRoots = SecondActivity.getStorageRoots(activity);
        List<String> listBread = SecondActivity.getBreadcrumbPaths(activity);
        StringBuilder stringBuilder = new StringBuilder("/");
        // Crumbs 0 through position are used: with [内部存储设备, Download, x] and position 1 this
        // builds /内部存储设备/Download/.
        for (int i = 0; i < listBread.size() && position >= i; i++) {
            stringBuilder.append(listBread.get(i));
            stringBuilder.append(File.separator);
        }
        String actualPath = stringBuilder.toString();
        // map the displayed root names back to the real storage paths
        String rootName = "/内部存储设备";
        if (actualPath.startsWith(rootName)) {
            // In that example the path becomes storageRoots.get(0) followed by /Download/.
            actualPath = actualPath.replace(rootName, storageRoots.get(0));
        } else if (actualPath.startsWith("/SD卡")) {
            // Index 4 is the character right after "/SD卡", read as a storage root index, so /SD卡1/
            // uses storageRoots.get(1).
            rootName = "/SD卡" + actualPath.charAt(4);
            actualPath = actualPath.replace(rootName, storageRoots.get(Integer.valueOf(String.valueOf(actualPath.charAt(4)))));
        }
        SecondActivity.navigateToPath(activity, actualPath);
    }
}
