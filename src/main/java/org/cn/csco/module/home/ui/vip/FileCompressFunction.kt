/*
 * RxJava map step that compresses an image file with Luban in the fragment's context and returns
 * the first file of the list that get() produces.
 */
package org.cn.csco.module.home.ui.vip

import io.reactivex.functions.Function

import top.zibin.luban.Luban

import java.io.File
import java.io.IOException

class FileCompressFunction(private val fragment: VipCenterFragment)
    : Function<File, File> {

    @Throws(IOException::class)
    override fun apply(file: File): File {
        val result = Luban.with(fragment.context)
            .load(file)
            .get()
        return result[0]
    }
}
