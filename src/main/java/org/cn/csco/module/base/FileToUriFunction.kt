package org.cn.csco.module.base

import android.net.Uri
import com.fenvidor.core.file.Logger
import java.io.File

/**
 * Function that converts a file to uri
 */
internal object FileToUriFunction : io.reactivex.functions.Function<File, Uri> {

    override fun apply(t: File): Uri {
        Logger.log("File", t.absolutePath)
        return Uri.fromFile(t)
    }
}
