/*
 * Parses the JSON text of an expert-focus reply. A nonzero err_code becomes an ApiException
 * carrying err_msg, or an empty message if err_msg is absent.
 */
package org.cn.csco.module.home.expert

import io.reactivex.functions.Function
import org.cn.csco.error.ApiException
import org.cn.csco.module.base.Result
import org.json.JSONObject

/** Turns the raw expert-focus response into a result holding the new fans count. */
object FansCountMapper : Function<String, Result<Int>> {

    override fun apply(text: String): Result<Int> {
        val json = JSONObject(text)

        // optInt returns 0 when err_code is missing, so a reply without a code is treated as
        // success.
        val code = json.optInt("err_code")
        if (code != 0) {
            throw ApiException(code, json.optString("err_msg", ""))
        }

        // getJSONObject and getInt throw JSONException when data or fans_count is missing, which
        // also ends the stream with an error.
        val data = json.getJSONObject("data")
        val fansCount = data.getInt("fans_count")

        return Result<Int>().apply {
            this.data = fansCount
            this.err_code = 0
        }
    }
}
