/*
 * Receives Xiaomi push SDK callbacks and keeps the latest registration id, alias, topic, user
 * account, accept-time pair and message content in instance fields. onCommandResult and the three
 * message callbacks only update those fields. onReceiveRegisterResult is the only callback that
 * saves or reports anything. It stores a successful, non-empty registration id in ChannelTokens
 * and sends it through UserApi.registerPush under mi_regid. The fields hold only what callbacks on
 * this same instance have set.
 */
package org.cn.csco.receiver

import android.content.Context
import android.text.TextUtils
import com.fenvidor.core.file.Logger
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver
import org.cn.csco.module.account.api.UserApi
import org.cn.csco.prefs.ChannelTokens

class MIPushReceiver : PushMessageReceiver() {

    /**
     * Both register handlers set this field. It is read for logging and, in
     * onReceiveRegisterResult, for the report.
     */
    private var mRegId: String? = null
    private val mResultCode = -1L
    private var mMessage: String? = null
    private var mTopic: String? = null
    private var mAlias: String? = null
    private var mUserAccount: String? = null
    private var mStartTime: String? = null
    private var mEndTime: String? = null
    private var mCommand: String? = null
    private var mReason: String? = null


    override fun onCommandResult(context: Context, message: MiPushCommandMessage) {
        val command = message.command
        val cmdArg1: String?
        val cmdArg2: String?
        val cmdArgs = message.commandArguments
        // A missing or short argument list yields null rather than an index exception. For
        // example, a one-element list sets cmdArg1 and leaves cmdArg2 null.
        cmdArg1 = if (cmdArgs != null && cmdArgs.size > 0) cmdArgs[0] else null
        cmdArg2 = if (cmdArgs != null && cmdArgs.size > 1) cmdArgs[1] else null
        if ("register" == command) {
            // Only result code 0 updates state; any other code leaves every field as it was, with
            // nothing logged.
            if (message.resultCode.toInt() == 0) {
                mRegId = cmdArg1
                Logger.e("mipush", mRegId)
            }
        } else if ("set-alias" == command) {
            if (message.resultCode.toInt() == 0) {
                mAlias = cmdArg1
            }
        } else if ("unset-alias" == command) {
            if (message.resultCode.toInt() == 0) {
                // The unset command also stores its argument, so mAlias holds the last alias
                // touched by either command.
                mAlias = cmdArg1
            }
        } else if ("subscribe-topic" == command) {
            if (message.resultCode.toInt() == 0) {
                mTopic = cmdArg1
            }
        } else if ("unsubscibe-topic" == command) {
            if (message.resultCode.toInt() == 0) {
                mTopic = cmdArg1
            }
        } else if ("accept-time" == command) {
            if (message.resultCode.toInt() == 0) {
                // The first argument goes to mStartTime and the second to mEndTime. With a single
                // argument, mEndTime becomes null.
                mStartTime = cmdArg1
                mEndTime = cmdArg2
            }
        }

    }

    override fun onNotificationMessageArrived(context: Context, message: MiPushMessage) {
        mMessage = message.content
        // Only the first non-empty value among topic, alias and user account is recorded. For
        // example, a message with both a topic and an alias updates mTopic only.
        if (!TextUtils.isEmpty(message.topic)) {
            mTopic = message.topic

        } else if (!TextUtils.isEmpty(message.alias)) {
            mAlias = message.alias
        } else if (!TextUtils.isEmpty(message.userAccount)) {
            mUserAccount = message.userAccount
        }
    }

    override fun onNotificationMessageClicked(context: Context, message: MiPushMessage) {
        // This applies the same field updates as onNotificationMessageArrived.
        mMessage = message.content
        if (!TextUtils.isEmpty(message.topic)) {
            mTopic = message.topic
        } else if (!TextUtils.isEmpty(message.alias)) {
            mAlias = message.alias
        } else if (!TextUtils.isEmpty(message.userAccount)) {
            mUserAccount = message.userAccount
        }
    }

    override fun onReceivePassThroughMessage(context: Context, message: MiPushMessage) {
        // This applies the same field updates as the two notification callbacks.
        mMessage = message.content
        if (!TextUtils.isEmpty(message.topic)) {
            mTopic = message.topic
        } else if (!TextUtils.isEmpty(message.alias)) {
            mAlias = message.alias
        } else if (!TextUtils.isEmpty(message.userAccount)) {
            mUserAccount = message.userAccount
        }
    }

    override fun onReceiveRegisterResult(context: Context, message: MiPushCommandMessage) {
        val command = message.command
        val arguments = message.commandArguments
        // This uses the same guarded indexing as onCommandResult, so short argument lists give
        // null.
        val cmdArg1 = if (arguments != null && arguments.size > 0) arguments[0] else null
        val cmdArg2 = if (arguments != null && arguments.size > 1) arguments[1] else null
        if ("register" == command) {
            if (message.resultCode.toInt() == 0) {
                mRegId = cmdArg1
                Logger.e("mipush", mRegId)
                // isEmpty also rejects null, which the !! below relies on, and it keeps an empty
                // id from being reported.
                if (!TextUtils.isEmpty(mRegId)) {
                    val map = LinkedHashMap<String, String>()
                    map["mi_regid"] = mRegId!!
                    // The id is stored before the request, so it persists even if the report
                    // fails. MiRegisterCallback ignores the outcome.
                    ChannelTokens.store.setMiRegId(mRegId)
                    UserApi.registerPush(context, map, MiRegisterCallback())
                }
            }
        }
    }
}
