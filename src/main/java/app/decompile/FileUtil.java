/*
 * Path helpers on java.io.File: the name, parent and extension of a path string, sorted listings
 * of a folder's files or subfolders, and writing a byte array to a file. listFiles and listFolders
 * share list, which filters on isDirectory and never returns null. writeBytes logs a failure
 * through DebugLog and reports it as false.
 */
package app.decompile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public final class FileUtil {
    public static String getFileName(String path) {
        return new File(path).getName();
    }

    public static String getParentPath(String path) {
        return new File(path).getParent();
    }

    /** The text after the name's last dot, or "" when it has none. */
    public static String getExtension(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        // "a.tar.gz" gives "gz"; a name such as ".luac" gives "luac", because a dot at index 0 is
        // not below zero.
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /** The regular files in a folder, by name; none when it can't be read. */
    public static File[] listFiles(String path) {
        return list(path, false);
    }

    /** The subfolders of a folder, by name; none when it can't be read. */
    public static File[] listFolders(String path) {
        return list(path, true);
    }

    static File[] list(String path, boolean folders) {
        File[] all = new File(path).listFiles(f -> f.isDirectory() == folders);
        // listFiles gives null for a missing or unreadable folder; an empty array spares callers a
        // null check.
        if (all == null) return new File[0];
        // File's natural order compares pathnames, which within one folder means by name.
        Arrays.sort(all);
        return all;
    }

    public static boolean writeBytes(String path, byte[] bytes) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            DebugLog.logWarning(e);
            return false;
        }
    }
}
