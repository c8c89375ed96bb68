/*
 * Turns a multipart builder into the profile update call. It adds the session token to the
 * screen's form data and marks the body as multipart/form-data. It then copies each non-empty
 * entry in as a form part and sends the built body through modifyBasicInfo.
 */
package org.cn.csco.module.user.ui.info

import android.text.TextUtils
import io.reactivex.functions.Function
import okhttp3.MediaType
import okhttp3.MultipartBody
import org.cn.csco.module.account.api.UserService
import org.cn.csco.module.base.Result
import org.cn.csco.module.user.repository.model.UserInfo
import org.cn.csco.network.RetrofitClient
import org.cn.csco.prefs.UserSession

internal class UploadRequestMapper(private val activity: UserInfoActivity) :
    Function<MultipartBody.Builder, io.reactivex.ObservableSource<out Result<UserInfo>>> {

    override fun apply(builder: MultipartBody.Builder): io.reactivex.ObservableSource<out Result<UserInfo>> {
        val token = UserSession.getSessionToken()
        // The token goes into the form map itself, so it stays in the map and is read back by the
        // loop below.
        UserInfoActivity.getFormData(activity).put("token", token)
        val media = MediaType.parse("multipart/form-data")!!
        builder.setType(media)

        for ((key, value) in UserInfoActivity.getFormData(activity)) {
            // Null and empty values are skipped and never sent.
            if (TextUtils.isEmpty(value)) {
                continue
            }
            builder.addFormDataPart(key, value)
        }

        return RetrofitClient
            .createService(UserService::class.java)
            .modifyBasicInfo(builder.build())
    }
}
