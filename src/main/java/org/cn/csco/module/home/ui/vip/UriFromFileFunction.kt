/*
 * Stateless RxJava map step that logs a file's absolute path and turns that file into a
 * file-scheme Uri.
 */
package org.cn.csco.module.home.ui.vip

import android.net.Uri

import io.reactivex.functions.Function

import java.io.File

import com.fenvidor.core.file.Logger

object UriFromFileFunction : Function<File, Uri> {

    override fun apply(file: File): Uri {
        Logger.log("File", file.absolutePath)
        return Uri.fromFile(file)
    }
}
