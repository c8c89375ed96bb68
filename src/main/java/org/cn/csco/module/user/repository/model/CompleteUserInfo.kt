/*
 * Holds a user's full profile and supplies an RxJava Function that maps a raw JSON response string
 * to a ParsedResult. The mapper reads err_code and, on that branch, hands the nested data string
 * to Gson. When err_code is absent, optInt reads it as 0, so the mapper yields an Error with an
 * empty message.
 */
package org.cn.csco.module.user.repository.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.reactivex.functions.Function
import java.io.Serializable
import org.cn.csco.module.base.ParsedResult
import org.json.JSONObject

/**
 * Every field is nullable with an empty-string default, and SerializedName binds the snake_case
 * keys cert_type, cert_number, postcode and company_mobile.
 */
data class CompleteUserInfo(
    val mobile: String? = "",
    val email: String? = "",
    val avatar: String? = "",
    val name: String? = "",
    val sex: String? = "",
    @SerializedName("cert_type") val certType: String? = "",
    @SerializedName("cert_number") val certNumber: String? = "",
    val company: String? = "",
    val birth: String? = "",
    val district: String? = "",
    val address: String? = "",
    @SerializedName("postcode") val postCode: String? = "",
    @SerializedName("company_mobile") val companyMobile: String? = "",
    val department: String? = "",
    val job: String? = "",
    val education: String? = "",
    val title: String? = ""
): Serializable {
    companion object {
        @JvmStatic fun mapToBean(): Function<String, ParsedResult<CompleteUserInfo>> {
            return Function<String, ParsedResult<CompleteUserInfo>> { t ->
                val response = JSONObject(t)
                // The user data is parsed only when err_code is non-zero.
                if (response.optInt("err_code") != 0) {
                    // getString throws when data is missing, so that case fails the stream instead
                    // of returning an Error.
                    val data = response.getString("data")
                    val info = Gson().fromJson(data, CompleteUserInfo::class.java)
                    ParsedResult.Success(info)
                } else {
                    ParsedResult.Error("")
                }
            }
        }
    }
}
