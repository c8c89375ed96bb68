/*
 * Compresses one picked image with Luban, which runs on the current thread through get(), and
 * returns the resulting files.
 */
package org.cn.csco.module.user.ui.info

import io.reactivex.functions.Function
import java.io.File
import top.zibin.luban.Luban

class CompressFunction(private val activity: UserInfoActivity) : Function<File, List<File>> {
    override fun apply(t: File): List<File> {

        val builder = Luban.with(activity)

        builder.load(t)

        return builder.get()
    }
}
