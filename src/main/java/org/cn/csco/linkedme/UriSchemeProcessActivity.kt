/*
 * Relaunches the app's own launch intent, carrying over the incoming intent's flags, and finishes
 * on its first resume, so it leaves no screen behind.
 */
package org.cn.csco.linkedme

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class UriSchemeProcessActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = packageManager.getLaunchIntentForPackage(packageName)!!
        intent.flags = getIntent().flags
        startActivity(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        finish()
    }
}
