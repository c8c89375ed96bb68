/*
 * Maps the stream's ignored input to a Luban-compressed copy of the activity's picked avatar, or
 * to File("") when no avatar has been picked.
 */
package org.cn.csco.module.user.ui.info

import java.io.File
import top.zibin.luban.Luban

class CompressAvatarFunction(private val activity: JUserInfoActivity) : io.reactivex.functions.Function<String, File> {

    override fun apply(ignored: String): File {
        return JUserInfoActivity.getAvatarFile(activity)?.run {//压缩
            Luban.with(activity).run {
                load(JUserInfoActivity.getAvatarFile(activity))
                get()[0]
            }
        }?:File("")
    }
}
