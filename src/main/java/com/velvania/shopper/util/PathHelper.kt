/*
 * Returns the first result that works, in three steps. Any scheme other than file or content gives
 * null.
 */
package com.velvania.shopper.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File

object PathHelper {

    /* file path of a picked file: the file itself, the media store's path, or else a copy in the cache directory */
    fun getPathFromUri(context: Context, uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        if (uri.scheme != ContentResolver.SCHEME_CONTENT) return null
        @Suppress("DEPRECATION")
        val column = MediaStore.MediaColumns.DATA
        // The query can return null, a missing column (index -1), no rows or a null value. Each of
        // these falls through to copying the content.
        context.contentResolver.query(uri, arrayOf(column), null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(column)
            if (index >= 0 && cursor.moveToFirst() && !cursor.isNull(index)) return cursor.getString(index)
        }
        val input = context.contentResolver.openInputStream(uri) ?: return null
        // The copy is named after the text following the last slash of the last path segment, so
        // "docs/a.jpg" gives a.jpg. A later pick with the same name overwrites it. Exceptions from
        // opening or copying are not caught here.
        val file = File(context.cacheDir, uri.lastPathSegment?.substringAfterLast('/') ?: "picked_file")
        input.use { stream -> file.outputStream().use { stream.copyTo(it) } }
        return file.path
    }
}
