/*
 * Reports and frees the space taken by the app's cache directories. getTotalCacheSize adds the
 * recursive size of the internal cache to the external one (only when external storage is mounted)
 * and turns the byte count into a short unit string. The clear methods walk the same directories
 * and delete their contents bottom-up. Listings or deletions that fail are skipped silently, so a
 * clear can leave files behind and a size can undercount.
 */
package com.jalravel.errand.core.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and clearing of the app's internal and external cache directories.
 */
public final class CacheUtils {

    private CacheUtils() {
    }

    /**
     * Deletes everything inside context.getCacheDir() (the directory itself stays).
     */
    public static void clearInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    /**
     * Deletes everything inside the external cache directory when external storage is mounted.
     */
    public static void clearExternalCache(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * Internal plus external cache size as text, for example "0K", "12.5KB" or "3.2MB".
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    /**
     * A file gives its length and a directory the sum of its children; a missing path or a
     * directory that cannot be listed counts as 0.
     */
    static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Picks the largest unit whose value is at least 1, in steps of 1024: 12800 bytes is 12.5 kb,
     * which is under 1 MB, so it becomes "12.5KB". Anything under 1024 bytes is "0K".
     */
    static String formatSize(long bytes) {
        double kb = bytes / 1024.0;
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return scale(kb) + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return scale(mb) + "MB";
        }
        return scale(gb) + "GB";
    }

    private static String scale(double value) {
        // BigDecimal(double) takes the exact binary value, HALF_UP then rounds it to one decimal,
        // and toPlainString avoids exponent notation.
        return new BigDecimal(value).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        // Subdirectories are emptied before they are deleted, because File.delete removes only
        // empty directories; its return value is ignored.
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
