package org.cn.csco.module.base

import android.net.Uri
import com.fenvidor.core.file.FileManager
import java.io.File

/**
 * A function that changes a image uri to the real file
 */
internal class ImageUriToFile(private val activity: WebViewActivity, private val uri: Uri) :
    d.a.c.o<Uri, d.a.w<out File>> {

    override fun apply(t: Uri): d.a.w<out File> {
        return FileManager.getInstance().getFileFromUri(uri, activity)
    }
}
