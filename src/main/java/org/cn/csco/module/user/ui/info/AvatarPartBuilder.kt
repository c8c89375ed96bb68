/*
 * Turns the first file of a list into a multipart form builder with a single avatar part named
 * sAvatar, whose type comes from the file name.
 */
package org.cn.csco.module.user.ui.info

import io.reactivex.functions.Function
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

object AvatarPartBuilder : Function<List<File>, MultipartBody.Builder> {


    override fun apply(list: List<File>): MultipartBody.Builder {
        val file = list[0]
        val builder = MultipartBody.Builder()
        builder.setType(MediaType.parse("multipart/form-data")!!)
        val name = file.name
        val index = name.indexOf(".")
        // media subtype from the file extension, wildcard when there is none
        val mediaType: String
        mediaType = if (index > 0 && index < name.length) {
            String.format("%s%s", "image/", name.substring(index + 1))
        } else {
            String.format("%s*", "image/")
        }
        builder.addFormDataPart("sAvatar", file.name, RequestBody.create(MediaType.parse(mediaType), file))
        return builder
    }
}
