/*
 * Maps a picked file's Uri to a filesystem path, returning null whenever no path can be found.
 */
package com.brivatia.industry.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 文件路径工具
 */
public class FileUtils {

    /** 选择文件返回的 Uri 对应的本地路径；file:// 直接取路径，content:// 查它的 _data 列；取不到时为 null */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // Asks the provider for the _data column only. A null cursor, no row or no such column
            // all end in null.
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (RuntimeException e) {
                // A provider error, such as a permission or unknown-column exception, also yields
                // null.
                return null;
            }
        }
        // Any other scheme, and a null scheme, falls through to null.
        return null;
    }
}
