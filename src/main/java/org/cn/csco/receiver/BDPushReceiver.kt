/*
 * Receives Baidu push SDK callbacks for bind results, pass-through messages, notification arrival
 * and clicks, tag set, delete and list results, and unbind results. A successful bind is the only
 * path that reports to the server. It saves the channel id in ChannelTokens and sends it through
 * UserApi.registerPush under the key bd_channel_id. Every other callback builds a one-line
 * description, logs it and passes it to appendLogAndOpen. That method appends a timestamped copy
 * to the text held in DeviceInfo.devicesToken and then starts MainActivity, so each of those
 * events brings the main screen forward.
 */
package org.cn.csco.receiver

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.baidu.android.pushservice.PushMessageReceiver
import com.fenvidor.core.file.Logger
import org.cn.csco.module.MainActivity
import org.cn.csco.module.account.api.UserApi
import org.cn.csco.prefs.ChannelTokens
import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date

class BDPushReceiver : PushMessageReceiver() {
    /**
     * The simple class name is the tag for every Logger call in this receiver.
     */
    private val TAG = BDPushReceiver::class.java.simpleName

    /**
     * 绑定请求的结果回调。绑定成功后上报channel id。
     *
     * @param context
     * BroadcastReceiver的执行Context
     * @param errorCode
     * 绑定接口返回值，0 - 成功
     * @param appid
     * 应用id
     * @param userId
     * 应用user id
     * @param channelId
     * 应用channel id
     * @param requestId
     * 向服务端发起的请求id
     */
    override fun onBind(context: Context, errorCode: Int, appid: String,
            userId: String, channelId: String, requestId: String) {
        // The full result, including a failing errorCode, is logged before the success check, so
        // failed binds still leave a trace.
        val responseString = ("onBind errorCode=" + errorCode + " appid="
                + appid + " userId=" + userId + " channelId=" + channelId
                + " requestId=" + requestId)
        Logger.i(TAG, responseString)
        // 绑定成功
        if (errorCode == 0) {
            Logger.i(TAG, "绑定成功")
            // The map holds a single entry, bd_channel_id, and is the payload passed to
            // UserApi.registerPush.
            val map = LinkedHashMap<String, String>()
            map["bd_channel_id"] = channelId
            // The id is stored locally before the server call, so it is kept even if the report
            // fails. BaiduBindCallback ignores both success and error.
            ChannelTokens.store.setBaiduChannelId(channelId)
            UserApi.registerPush(context, map, BaiduBindCallback())
        }
    }

    /**
     * 接收透传消息的函数。
     *
     * @param context
     * 上下文
     * @param message
     * 推送的消息
     * @param customContentString
     * 自定义内容,为空或者json字符串
     */

    override fun onMessage(context: Context, message: String?,
            customContentString: String?) {
        // A null message or custom content is written as the text null by string concatenation, so
        // the log line is always built.
        val messageString = "透传消息 onMessage=\"" + message + "\" customContentString=" + customContentString
        Logger.i(TAG,  messageString)

        // 读取自定义内容中的mykey
        if (!TextUtils.isEmpty(customContentString)) {
            var customJson: JSONObject? = null
            try {
                customJson = JSONObject(customContentString)
                // isNull is true both for an absent key and for a JSON null, so getString, which
                // would throw on a missing key, runs only when mykey holds a value.
                if (!customJson.isNull("mykey")) {
                    customJson.getString("mykey")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
        // This runs whether or not the custom content parsed.
        appendLogAndOpen(context,messageString)
    }

    /**
     * 接收通知到达的函数。
     *
     * @param context
     * 上下文
     * @param title
     * 推送的通知的标题
     * @param description
     * 推送的通知的描述
     * @param customContentString
     * 自定义内容
     */
    override fun onNotificationArrived(context: Context, title: String,
            description: String, customContentString: String) {
        // This follows the same pattern as onMessage: log, try to parse the custom content, then
        // append and open whatever the parse result.
        var notifyString = ("通知到达 onNotificationArrived  title=\"" + title
                + "\" description=\"" + description + "\" customContent="
                + customContentString)
        Logger.i(TAG,notifyString)

        // 读取自定义内容中的mykey
        if (!TextUtils.isEmpty(customContentString)) {
            var customJson: JSONObject? = null
            try {
                customJson = JSONObject(customContentString)
                if (!customJson.isNull("mykey")) {
                    customJson.getString("mykey")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }

        appendLogAndOpen(context,notifyString)
    }

    /**
     * 接收通知点击的函数。
     *
     * @param context
     * 上下文
     * @param title
     * 推送的通知的标题
     * @param description
     * 推送的通知的描述
     * @param customContentString
     * 自定义内容，为空或者json字符串
     */
    override fun onNotificationClicked(context: Context, title: String,
            description: String, customContentString: String) {
        val notifyString = ("通知点击 onNotificationClicked title=\"" + title
                + "\" description=\"" + description + "\" customContent="
                + customContentString)
        Logger.i(TAG,  notifyString)

        // 读取自定义内容中的mykey
        var customJson: JSONObject? = null
        if (!TextUtils.isEmpty(customContentString)) {
            try {
                customJson = JSONObject(customContentString)
                // Inside this branch customJson has just been assigned from the constructor, so
                // the !! cannot see null here.
                if (!customJson!!.isNull("mykey")) {
                    customJson.getString("mykey")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }


        }

        // 打开主界面
        appendLogAndOpen(context,notifyString)
    }

    /**
     * setTags() 的回调函数。
     *
     * @param context
     * 上下文
     * @param errorCode
     * 错误码
     * @param successTags
     * 设置成功的tag
     * @param failTags
     * 设置失败的tag
     * @param requestId
     * 分配给对云推送的请求的id
     */
    override fun onSetTags(context: Context, errorCode: Int,
            successTags: List<String>, failTags: List<String>,
            requestId: String) {
        // errorCode is only logged, not checked, so a failed tag request also appends a log entry
        // and opens the main screen.
        val responseString = ("onSetTags errorCode=" + errorCode
                + " successTags=" + successTags + " failTags=" + failTags
                + " requestId=" + requestId)
        Logger.i(TAG,  responseString)

        appendLogAndOpen(context,responseString)
    }

    /**
     * delTags() 的回调函数。
     *
     * @param context
     * 上下文
     * @param errorCode
     * 错误码
     * @param successTags
     * 成功删除的tag
     * @param failTags
     * 删除失败的tag
     * @param requestId
     * 分配给对云推送的请求的id
     */
    override fun onDelTags(context: Context, errorCode: Int,
            successTags: List<String>, failTags: List<String>,
            requestId: String) {
        val responseString = ("onDelTags errorCode=" + errorCode
                + " successTags=" + successTags + " failTags=" + failTags
                + " requestId=" + requestId)
        Logger.i(TAG,  responseString)

        appendLogAndOpen(context,responseString)
    }

    /**
     * listTags() 的回调函数。
     *
     * @param context
     * 上下文
     * @param errorCode
     * 错误码
     * @param tags
     * 当前应用设置的所有tag。
     * @param requestId
     * 分配给对云推送的请求的id
     */
    override fun onListTags(context: Context, errorCode: Int,
            tags: List<String>, requestId: String) {
        // requestId is left out of this line, unlike the set and delete tag callbacks.
        val responseString = "onListTags errorCode=$errorCode tags=$tags"
        Logger.i(TAG,  responseString)

        appendLogAndOpen(context,responseString)
    }

    /**
     * 解绑定的回调函数。
     *
     * @param context
     * 上下文
     * @param errorCode
     * 错误码。0表示从云推送解绑定成功；非0表示失败。
     * @param requestId
     * 分配给对云推送的请求的id
     */

    override fun onUnbind(context: Context, errorCode: Int,
            requestId: String) {
        val responseString = ("onUnbind errorCode=" + errorCode
                + " requestId = " + requestId)
        Logger.i(TAG,  responseString)

        // 解绑定成功
        if (errorCode == 0) {
            Logger.i(TAG, "解绑成功")
        }
        appendLogAndOpen(context,responseString)
    }

    // 把带时间的消息追加到日志文本，并打开主界面
    private fun appendLogAndOpen(context:Context?,msg:String){
        Logger.i(TAG, "updateContent")
        // Concatenating onto an empty string gives a String whatever the declared type of
        // DeviceInfo.devicesToken, so the earlier text is always the starting point.
        var logText: String = "" + DeviceInfo.devicesToken

        // A newline goes in only when there is earlier text, so the first entry has no leading
        // line break.
        if ("" != logText) {
            logText += "\n"
        }

        // HH-mm-ss formats 24-hour time in the device's default zone with dashes. For example,
        // 2:05:09 pm becomes 14-05-09, followed by a colon and space before the message.
        logText += SimpleDateFormat("HH-mm-ss").format(Date()) + ": "

        var logs = logText+msg

        // Each call writes back the whole accumulated text plus the new entry, so the value keeps
        // every earlier entry from this process.
        DeviceInfo.devicesToken = logs


        val intent = Intent()
        // context!! throws NullPointerException if a null context is passed.
        intent.setClass(context!!.applicationContext, MainActivity::class.java)
        // The application context is not an Activity, so starting an activity from it requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.applicationContext.startActivity(intent)
    }
}
