/*
 * Handles vivo push SDK callbacks. A notification click reads an id query parameter from the skip
 * content, wraps it as JSON and opens PushBridgeActivity with it. A new registration id is saved
 * in ChannelTokens and reported under vivo_token. A pass-through message is shown in a toast and
 * followed by a launcher badge broadcast.
 */
package org.cn.csco.receiver

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import com.vivo.push.model.UPSNotificationMessage
import com.vivo.push.model.UnvarnishedMessage
import com.vivo.push.sdk.OpenClientPushMessageReceiver
import org.cn.csco.module.account.api.UserApi
import org.cn.csco.prefs.ChannelTokens
import org.json.JSONObject

class VIVOPushMessageReceiverImpl : OpenClientPushMessageReceiver() {
    /**
     * vivo通知点击的回调方法
     * @param context 应用上下文
     * @param upsNotificationMessage 消息实体类
     */
    override fun onNotificationMessageClicked(
            context: Context?, upsNotificationMessage: UPSNotificationMessage?) {
        // The !! throws if the SDK passes a null message.
        val customContent = upsNotificationMessage!!.skipContent
        Log.d("PushMessageReceiver",
                "通知点击 msgId " + upsNotificationMessage.msgId + " ;customContent=" + customContent)
        // Null skip content gives a null uri, so nothing opens.
        val uri = customContent?.let { Uri.parse(it) }
        if (uri != null) {
            // Any failure is caught and ignored, so the click then opens nothing. Failures include
            // a missing id parameter, a non-numeric id, a null context or an error from
            // startActivity. For example, a URI whose id parameter is 42 produces the JSON text
            // {"id":42}.
            try {
                val id = uri.getQueryParameter("id")!!
                val rec_id = id.toLong()
                val obj = JSONObject()
                obj.put("id", rec_id)
                val intent = PushBridgeActivity.createIntent(context,  obj.toString(),null)
                intent.putExtra("Baidu_mtj_push_call", true)
                intent.putExtra("Baidu_mtj_push_msg", "推送")
                context!!.startActivity(intent)
            } catch (e: Exception) {
            }

        }
    }

    //将获取的regId上传到自己服务器
    override fun onReceiveRegId(context: Context?, regId: String?) {
        val map = LinkedHashMap<String, String>()
        // isEmpty also rejects null, which the !! relies on. GenericReportCallback ignores the
        // server outcome, so the stored token stays either way.
        if (!TextUtils.isEmpty(regId)) {
            map["vivo_token"] = regId!!
            ChannelTokens.store.setVivoToken(regId)
            UserApi.registerPush(context, map, GenericReportCallback())
        }
    }

    /**
     * 接收vivo透传消息

     * @param context
     * *
     * @param unvarnishedMessage
     */

    @SuppressLint("WrongConstant")
    override fun onTransmissionMessage(context: Context?, unvarnishedMessage: UnvarnishedMessage?) {
        // The base handler runs first. The message!! then throws if the SDK passes a null message.
        super.onTransmissionMessage(context, unvarnishedMessage)
        Toast.makeText(context, " 收到透传通知： " + unvarnishedMessage!!.message, Toast.LENGTH_LONG).show()

        val it = Intent()
        it.action = "launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM"
        it.putExtra("packageName", "com.android.xxxx")
        it.putExtra("className", "com.android.xxxx.Mainxxxx")
        // The badge count sent is fixed at 10, not taken from the message.
        it.putExtra("notificationNum", 10)
        it.addFlags(0x01000000)
        context!!.sendBroadcast(it)
    }

}
