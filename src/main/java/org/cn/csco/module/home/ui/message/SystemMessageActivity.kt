/*
 * Shows one system message, either straight from a SystemData passed in the intent or by fetching
 * it by id. With no usable extra, the id comes from the "id" query parameter of the intent's data
 * URI and a fetch through the injected repository follows. SystemMessageObserver then fills the
 * same date, content and link views that the direct path fills. Injection must run before
 * loadMessage, because homeRepository is lateinit.
 */
package org.cn.csco.module.home.ui.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import org.cn.csco.R
import org.cn.csco.di.AppComponentHolder
import org.cn.csco.extensions.bindLifecycle
import org.cn.csco.module.base.BaseActivity
import org.cn.csco.module.base.WebViewActivity
import org.cn.csco.module.home.expert.ExpertRepository
import org.cn.csco.module.home.repository.model.SystemMsg
import org.cn.csco.prefs.UserSession
import org.cn.csco.receiver.BadgeUpdater
import org.cn.csco.util.RxUtil

class SystemMessageActivity : BaseActivity() {

    lateinit var homeRepository: ExpertRepository

    var systemData = SystemMsg.SystemData()
    private var id: Int = 0

    /**
     * Reads the message for the current id with the session token; the result passes the RxUtil
     * transforms, is tied to this activity's lifecycle, and SystemMessageObserver writes it into
     * the views.
     */
    private fun loadMessage() {

        homeRepository.readSystemMessage(UserSession.getToken(), id)
                .compose(RxUtil.ioToMain())
                .map(RxUtil.preHandleResult())
                .bindLifecycle(this)
                .subscribe(SystemMessageObserver(this))

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_system_message)
        setTitleRes(R.string.text_system_message)

        // With no extra, the cast of null to a non-null type throws and the id is read from the
        // URI instead, leaving systemData empty.
        try {
            systemData = intent.getSerializableExtra("systeMsg") as SystemMsg.SystemData
        } catch (e: Exception) {
            parseIntentId(intent)
            e.printStackTrace()
        }

        AppComponentHolder.getInstance()!!.appComponent.inject(this)
        // Display directly only when no URI id was parsed and the extra carried content; an extra
        // with content shows at once, while a URI with id=7 always triggers a fetch.
        if (id == 0 && systemData.content != null) {

            findViewById<TextView>(csco.org.cn.csco.R.id.text_date).text = systemData.created_at
            findViewById<TextView>(csco.org.cn.csco.R.id.text_content).text = systemData.content
            if (systemData.show_pay_url == 1) {
                findViewById<TextView>(csco.org.cn.csco.R.id.text_url).visibility = View.VISIBLE

            } else {
                findViewById<TextView>(csco.org.cn.csco.R.id.text_url).visibility = View.GONE
            }

        } else {
            // An extra without content falls back to fetching by the extra's own id.
            if (id == 0) {
                id = systemData.id
            }
            loadMessage()
        }


        BadgeUpdater.update(this)

        //set new listener
        findViewById<TextView>(csco.org.cn.csco.R.id.text_url).setOnClickListener(VipClickListener(this))

    }

    private val TAG = "SystemMessageActivity"
    /**
     * Leaves id at 0 when the URI is missing, has no id parameter, or holds a non-numeric value;
     * the finally block logs and toasts the id in every case.
     */
    private fun parseIntentId(intent: Intent?) {
        if (intent != null) {
            try {
                val data = intent.data
                if (data == null) {
                    Log.e(TAG, "getData null")
                } else {
                    data.getQueryParameter("id")?.let { id = Integer.parseInt(it) }
                }
            } catch (e: NullPointerException) {
                Log.e(TAG, "NullPointer," + e)
            } catch (e: NumberFormatException) {
                Log.e(TAG, "NumberFormatException," + e)
            } catch (e: UnsupportedOperationException) {
                Log.e(TAG, "UnsupportedOperationException," + e)
            } finally {
                Log.i(TAG, "id $id")
                Toast.makeText(this, "id $id", Toast.LENGTH_SHORT).show()
            }
        }

    }


    private fun openUrl(title: String, path: String, token: String?) {
        // Joins base address, path and token with no separator, so the path must end with its own
        // "?token=" part; a null token is formatted as the text "null".
        val url = String.format("%s%s%s", "https://app.society.example/", path, token)
        startActivity(WebViewActivity.createIntent(this, title, url))
    }


    companion object {

        fun newIntent(context: Context, systemData: SystemMsg.SystemData): Intent {

            return Intent(context, SystemMessageActivity::class.java).apply {
                // This key must match the one read in onCreate.
                putExtra("systeMsg", systemData)
            }
        }

        /**
         * Gives callers outside the activity access to the private openUrl.
         */
        fun openWebPage(activity: SystemMessageActivity, title: String, path: String, token: String?) {
            activity.openUrl(title, path, token)
        }

    }

}
