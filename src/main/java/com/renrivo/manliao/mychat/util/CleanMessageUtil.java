/*
 * Measures and empties the app's internal and external cache directories by walking each directory
 * tree recursively: getTotalCacheSize adds up file lengths and formats the total in binary units,
 * and clearAllCache deletes the contents depth-first.
 */
package com.renrivo.manliao.mychat.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/** Size and clearing of the app's caches (internal and external cache directories). */
public class CleanMessageUtil {

    /** The size of both caches, e.g. "0K", "12.50KB", "3.20MB". */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // The external cache directory can be null, for instance when shared storage is not
        // mounted, and getFolderSize then counts it as zero.
        size += getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    /** Deletes everything in both caches; the directories themselves stay. */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) return;
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // A child's contents are deleted before the child itself, since File.delete does not
            // remove a directory that still holds files.
            deleteContents(child);
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += getFolderSize(child);
        }
        return size;
    }

    /**
     * Divides by 1024 for each unit and stops at the first unit whose value is at least 1: 12800
     * bytes gives 12.5 KB, shown as "12.50KB", while anything under 1024 bytes gives "0K".
     */
    static String getFormatSize(double size) {
        double kb = size / 1024;
        if (kb < 1) return "0K";
        double mb = kb / 1024;
        if (mb < 1) return String.format(Locale.US, "%.2fKB", kb);
        double gb = mb / 1024;
        if (gb < 1) return String.format(Locale.US, "%.2fMB", mb);
        return String.format(Locale.US, "%.2fGB", gb);
    }
}
