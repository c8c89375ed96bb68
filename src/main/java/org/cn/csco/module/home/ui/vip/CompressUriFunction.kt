/*
 * RxJava flatMap step that ignores the emitted Uri and turns the Uri given at construction into a
 * File observable, using the fragment's context.
 */
package org.cn.csco.module.home.ui.vip

import android.net.Uri

import com.fenvidor.core.file.FileManager

import io.reactivex.ObservableSource
import io.reactivex.functions.Function

import java.io.File

class CompressUriFunction(
    private val fragment: VipCenterFragment,
    private val uri: Uri
) : Function<Uri, ObservableSource<out File>> {

    override fun apply(emitted: Uri): ObservableSource<out File> {
        return FileManager.getInstance().getFileFromUri(uri,
            fragment.context!!)
    }
}
