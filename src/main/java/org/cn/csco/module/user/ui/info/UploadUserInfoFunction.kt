/*
 * Builds the multipart profile-update request and returns the Retrofit observable that sends it.
 * Every non-empty form entry becomes a text part. The file becomes an "sAvatar" part only if it
 * exists, so File("") from CompressAvatarFunction adds nothing.
 */
package org.cn.csco.module.user.ui.info

import android.text.TextUtils
import java.io.File
import org.cn.csco.module.account.api.UserService
import org.cn.csco.module.base.Result
import org.cn.csco.module.user.repository.model.UserInfo
import org.cn.csco.network.RetrofitClient
import org.cn.csco.prefs.UserSession

class UploadUserInfoFunction(private val activity: JUserInfoActivity) : io.reactivex.functions.Function<File, io.reactivex.ObservableSource<Result<UserInfo>>> {
    override fun apply(file: File): io.reactivex.ObservableSource<Result<UserInfo>> {
        val builder = okhttp3.MultipartBody.Builder().apply {
            setType(okhttp3.MediaType.parse("multipart/form-data")!!)
            // The !! relies on saveUserInfo having called putFormValue("token") before the chain
            // starts.
            JUserInfoActivity.getFormData(activity)!!.forEach {
                val key = it.key
                val value = it.value
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    addFormDataPart(key, value)
                }
            }
            if (file.exists()) {
                val name = file.name
                val indexOfDot = name.indexOf(".", 0, false)
                val mediaType = if (indexOfDot > 0 && indexOfDot < name.length) {
                    val type = name.substring(indexOfDot + 1)
                    String.format("%s%s", "image/", type)
                } else {
                    "image/*"
                }
                addFormDataPart("sAvatar", file.name, okhttp3.RequestBody.create(okhttp3.MediaType.parse(mediaType), file))
                // This runs while the request is being built, before the upload has been sent or
                // answered.
                UserSession.store.onAvatarChanged()
            }
        }
        return RetrofitClient.createService(UserService::class.java).modifyBasicInfo(builder.build())
    }
}
