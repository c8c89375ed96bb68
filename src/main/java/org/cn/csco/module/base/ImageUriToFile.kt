package org.cn.csco.module.base

import android.net.Uri
import com.fenvidor.core.file.FileManager
import java.io.File

/**
 * A function that changes a image uri to the real file
 */
internal class ImageUriToFile(private val activity: WebViewActivity, private val uri: Uri) :
    io.reactivex.functions.Function<Uri, io.reactivex.ObservableSource<out File>> {

    override fun apply(t: Uri): io.reactivex.ObservableSource<out File> {
        return FileManager.getInstance().getFileFromUri(uri, activity)
    }
}
