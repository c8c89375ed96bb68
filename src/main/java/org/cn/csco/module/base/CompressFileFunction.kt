package org.cn.csco.module.base

import top.zibin.luban.Luban
import java.io.File

/**
 * A function that can used to compress a image
 */
internal class CompressFileFunction(
    private val activity: WebViewActivity
) : io.reactivex.functions.Function<File, File> {

    override fun apply(t: File): File {
        return Luban.with(activity)
            .load(t)
            .get()
            .get(0)
    }
}
