/*
 * Binds FileItem rows to the item_file_list layout, so every row shows the name, a description
 * line and a left icon. Which description and icon it gets depends on whether the item is a
 * regular file. A folder shows its file and folder counts with the folder icon and a visible right
 * selector. A file shows its modified time and size, hides the selector, and gets an icon picked
 * from its extension.
 */
package app.adapter;

import android.view.View;

import app.model.FileItem;

import c.b.a.a.a.d_2;
import c.b.a.a.a.g;

import com.tc.R;

import java.util.List;

public class FileListAdapter extends d_2 {


    public FileListAdapter(List<FileItem> data) {
        super(R.layout.item_file_list, data);
    }

    @Override
    public void a(g helper, Object item) {
        FileItem file = (FileItem) item;
        helper.a(R.id.tv_item_file_list, file.fileName);
        int icon;
        if (!file.isFile()) {
            // Example: a folder holding 3 files and 2 subfolders gets the description 文件3|文件夹2.
            helper.a(R.id.tv_item_file_list_desc, String.format("文件%1$s|文件夹%2$s", file.fileCount, file.folderCount));
            icon = R.mipmap.folder;
            helper.c(R.id.iv_item_file_select_right).setVisibility(View.VISIBLE);
        } else {
            // Both values come already formatted from FileItem, so the text reads like the
            // modified time, a bar, then a size such as 1.50K.
            helper.a(R.id.tv_item_file_list_desc, String.format("%1$s|%2$s", file.modified, file.size));
            // File rows hide the right-hand selector; folder rows show it again on a recycled row.
            helper.c(R.id.iv_item_file_select_right).setVisibility(View.INVISIBLE);

            // Matching is exact and case-sensitive, so JPG or Docx falls to the documents icon.
            // jpg and jpeg share the png icon, and f4v and mp4 share the movie icon.
            switch (file.extension) {
                case "apk":
                    icon = R.mipmap.apk;
                    break;
                case "avi":
                    icon = R.mipmap.avi;
                    break;
                case "doc":
                case "docx":
                    icon = R.mipmap.doc;
                    break;
                case "exe":
                    icon = R.mipmap.exe;
                    break;
                case "flv":
                    icon = R.mipmap.flv;
                    break;
                case "gif":
                    icon = R.mipmap.gif;
                    break;
                case "jpg":
                case "jpeg":
                    icon = R.mipmap.png;
                    break;
                case "mp3":
                    icon = R.mipmap.mp3;
                    break;
                case "f4v":
                case "mp4":
                    icon = R.mipmap.movie;
                    break;
                case "pdf":
                    icon = R.mipmap.pdf;
                    break;
                case "ppt":
                case "pptx":
                    icon = R.mipmap.ppt;
                    break;
                case "wav":
                    icon = R.mipmap.wav;
                    break;
                case "xls":
                case "xlsx":
                    icon = R.mipmap.xls;
                    break;
                case "zip":
                    icon = R.mipmap.zip;
                    break;
                default:
                    icon = R.mipmap.documents;
            }
        }
        // icon is assigned on every path, so the left image is always replaced, even on a recycled
        // row.
        helper.b(R.id.iv_item_file_select_left, icon);
    }
}
