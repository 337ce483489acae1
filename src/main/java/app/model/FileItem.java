/*
 * Snapshot of one path for the file list: its name, whether it is a regular file, and its
 * last-modified time as yyyy-MM-dd HH:mm. Regular files also get a readable size and an extension.
 * Anything else gets counts of its files and folders, which FileListAdapter shows instead.
 */
package app.model;

import app.decompile.DateFormatter;
import app.decompile.FileUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Calendar;

public class FileItem {
    public String fileName;
    public boolean file;
    public String path;
    public String modified;
    public String size;
    public int fileCount;
    public int folderCount;
    public String extension;

    public boolean isFile() {
        return file;
    }

    public FileItem(String str) {
        File file = new File(str);
        path = str;
        fileName = FileUtil.getFileName(str);
        Calendar cal = Calendar.getInstance();
        // lastModified returns 0 for a missing path, so the time shown is then the epoch in local
        // time.
        cal.setTimeInMillis(file.lastModified());
        modified = DateFormatter.format(cal.getTime(), "yyyy-MM-dd HH:mm");
        this.file = file.isFile();
        if (file.isFile()) {
            long s = 0;
            if (file.isFile() && file.exists())
                s = file.length();

            DecimalFormat df = new DecimalFormat("0.00");
            // Sizes use 1024-based units with two decimals: 512 bytes gives 512B, 1536 gives
            // 1.50K, and 3145728 gives 3.00M.
            if (s < 1024L) {
                size = s + "B";
            } else if (s < 1048576L) {
                size = df.format(s / 1024.0) + "K";
            } else if (s < 1073741824L) {
                size = df.format(s / 1048576.0) + "M";
            } else {
                size = df.format(s / 1073741824.0) + "G";
            }
            extension = FileUtil.getExtension(str);
        } else {
            fileCount = FileUtil.listFiles(str).length;
            folderCount = FileUtil.listFolders(str).length;
        }
    }
}
