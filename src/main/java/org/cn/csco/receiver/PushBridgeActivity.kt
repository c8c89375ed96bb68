package org.cn.csco.receiver

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import org.cn.csco.module.MainActivity
import org.cn.csco.module.home.ui.message.SystemMessageActivity
import org.json.JSONObject

/**
 * Opens a clicked push: the main screen, then the pushed system message, whose id comes in the JSON
 * ({"id":n}). SystemMessageActivity reads the id from its data's "id" parameter.
 */
class PushBridgeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, MainActivity::class.java))
        val id = JSONObject(intent.getStringExtra(EXTRA_DATA) ?: "{}").optLong("id")
        if (id > 0) {
            val data = Uri.Builder().appendQueryParameter("id", id.toString()).build()
            startActivity(Intent(this, SystemMessageActivity::class.java).setData(data))
        }
        finish()
    }

    companion object {
        private const val EXTRA_DATA = "data"

        /**
         * Started from a receiver, so it opens in a new task.
         */
        @JvmStatic
        fun createIntent(context: Context?, json: String, extras: Bundle?): Intent =
                Intent(context, PushBridgeActivity::class.java).putExtra(EXTRA_DATA, json)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).apply { extras?.let { putExtras(it) } }
    }
}
