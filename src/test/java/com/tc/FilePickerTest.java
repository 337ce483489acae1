/*
 * Drives the app's file picker end to end. Each test opens FirstActivity through start and taps
 * the open button. It then builds the SecondActivity that the tap asked for from the captured
 * intent, and checks rows, breadcrumbs, icons, sizes or the path handed back. The helpers make
 * files of an exact length under Robolectric's external storage folder and read the picker's lists
 * through TestSupport.item, which lays a list out before fetching a row.
 */
package com.tc;

import static com.tc.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.FileItem;

import com.tc.activities.FirstActivity;
import com.tc.activities.SecondActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FilePickerTest {
    /**
     * Set by picker and kept so that choosingAFileReturnsItsPath can hand the picker's result back
     * to the activity that launched it; it is null until picker has run.
     */
    FirstActivity first;

    SecondActivity picker() throws Exception {
        first = start();
        click(first.findViewById(R.id.fab_open));
        // Robolectric records the started activity instead of launching it, so the intent is taken
        // from the shadow and used to build the picker, which then gets whatever extras
        // FirstActivity put on it.
        Intent intent = shadowOf(first).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(SecondActivity.class, intent).setup().get();
    }

    static File file(File dir, String name, long size) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        // setLength makes the file exactly size bytes without writing content, so the length alone
        // decides the size the picker shows; mkdirs lets a test name a folder that does not exist
        // yet.
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
        return file;
    }

    /**
     * Reads the text of view id in the row at position of the files list, after item has laid that
     * list out.
     */
    static String text(SecondActivity picker, int position, int id) {
        return ((TextView) item(picker, R.id.files, position).findViewById(id)).getText().toString();
    }

    static int count(SecondActivity picker, int listId) {
        return ((RecyclerView) picker.findViewById(listId)).getAdapter().getItemCount();
    }

    @Test
    public void listsFoldersAndFilesAndNavigates() throws Exception {
        // Two files and one folder under work, so the work row at the root should count 2 files
        // and 1 folder in its description.
        File dir = new File(Environment.getExternalStorageDirectory(), "work");
        new File(dir, "sub").mkdirs();
        file(dir, "a.lua", 512);
        file(dir, "b.zip", 1536);
        SecondActivity picker = picker();
        assertEquals("work", text(picker, 0, R.id.tv_item_file_list));
        assertEquals("文件2|文件夹1", text(picker, 0, R.id.tv_item_file_list_desc));
        click(item(picker, R.id.files, 0));
        // Opening work adds its crumb after the root crumb and lists sub, a.lua and b.zip, with
        // the folder first, which is the order the icon array below expects.
        assertEquals(Arrays.asList("内部存储设备", "work"), SecondActivity.getBreadcrumbPaths(picker));
        assertEquals(3, count(picker, R.id.files));
        assertEquals("sub", text(picker, 0, R.id.tv_item_file_list));
        // b.zip is 1536 bytes and 1536 / 1024 = 1.5, so its description ends with 1.50K after the
        // separator.
        assertTrue(text(picker, 2, R.id.tv_item_file_list_desc).endsWith("|1.50K"));
        int[] icons = {R.mipmap.folder, R.mipmap.documents, R.mipmap.zip};
        for (int i = 0; i < 3; i++) {
            ImageView icon = item(picker, R.id.files, i).findViewById(R.id.iv_item_file_select_left);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        RecyclerView list = picker.findViewById(R.id.files);
        // Binding one holder to the zip row and then to the folder row checks that a row rebound
        // from a file still shows the right-hand view for a folder.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 2);
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.iv_item_file_select_right).getVisibility());
        // Tapping the first crumb goes back to the storage root, leaving only the root crumb.
        click(item(picker, R.id.bread, 0));
        assertEquals(Arrays.asList("内部存储设备"), SecondActivity.getBreadcrumbPaths(picker));
    }

    @Test
    public void choosingAFileReturnsItsPath() throws Exception {
        File lua = file(Environment.getExternalStorageDirectory(), "a.lua", 10);
        SecondActivity picker = picker();
        click(item(picker, R.id.files, 0));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(lua.getPath(), result.getStringExtra("path"));
        // receiveResult delivers the picker's result to first as if the picker had closed; idle
        // then lets FirstActivity show the dialog whose content is the chosen path.
        shadowOf(first).receiveResult(picker.getIntent(), Activity.RESULT_OK, result);
        idle();
        assertEquals(lua.getPath(), ((TextView) dialog().findViewById(R.id.content_text)).getText().toString());
    }

    @Test
    public void sdCardBreadcrumbMapsBackToItsRoot() throws Exception {
        // A folder next to the external storage directory. It is added to the picker's storage
        // roots below to check the crumbs and listing for a second root.
        File sd = new File(Environment.getExternalStorageDirectory().getParentFile(), "sdcard1");
        file(new File(sd, "x"), "c.txt", 1);
        new File(sd, "x/y").mkdirs();
        SecondActivity picker = picker();
        // Once sd is in the roots, a path under it gets the SD卡1 root crumb followed by one crumb
        // for each folder, x and y.
        SecondActivity.getStorageRoots(picker).add(sd.getPath());
        SecondActivity.navigateToPath(picker, new File(sd, "x/y").getPath());
        assertEquals(Arrays.asList("SD卡1", "x", "y"), SecondActivity.getBreadcrumbPaths(picker));
        // x/y is empty, so it has no rows. Tapping crumb 1 (x) lists the folder y and then c.txt,
        // which is why c.txt is row 1.
        assertEquals(0, count(picker, R.id.files));
        click(item(picker, R.id.bread, 1));
        assertEquals("c.txt", text(picker, 1, R.id.tv_item_file_list));
    }

    @Test
    public void fileSizesStepBy1024() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "sizes");
        List<String> sizes = Arrays.asList("1023B", "1.00K", "1.50M");
        // 3 << 19 is 1572864 = 1.5 × 1048576, which shows as 1.50M. 1023 still shows in bytes, and
        // 1024 is the first length shown as 1.00K.
        long[] lengths = {1023, 1024, 3 << 19};
        for (int i = 0; i < 3; i++)
            assertEquals(sizes.get(i), new FileItem(file(dir, "f" + i, lengths[i]).getPath()).size);
    }
}
