package com.fenvidor.core.common

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

object UriUtils {

    /**
     * File-system path of a file:// Uri, or the media store's data column of a content:// Uri
     * (null when the provider has none).
     */
    fun getPath(context: Context, uri: Uri): String? {
        if (uri.scheme == "file") return uri.path
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            if (it.moveToFirst()) return it.getString(0)
        }
        return null
    }
}
