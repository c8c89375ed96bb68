/*
 * Handles an incoming deep-link launch. It always starts MainActivity, then reads the link
 * properties parcelled in the intent, logs them and copies the control params into a map. When
 * main_type is one of two values, it opens a web page from the url param, or the welcome screen
 * when url is empty. It finishes itself in every case, so it never stays on screen.
 */
package org.cn.csco.linkedme

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.fenvidor.core.file.Logger
import com.microquation.linkedme.android.util.LinkProperties
import org.cn.csco.module.MainActivity
import org.cn.csco.module.base.WebViewActivity
import org.cn.csco.module.init.WelcomeActivity
import org.cn.csco.network.RetrofitClient
import org.cn.csco.prefs.UserSession

class MiddleActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.log("abc","middle")
        // MainActivity is started before anything else, so any screen opened below is started
        // after it and lands above it.
        startActivity(Intent(this, MainActivity::class.java))
        //解析数据
        val intent = intent
        if (intent != null) {
            // A missing extra casts to null and skips all link handling.
            val linkProperties : LinkProperties? = intent.getParcelableExtra<Parcelable>("lmLinkProperties") as LinkProperties?
            if (linkProperties != null) {
                //打印渠道号
                Logger.log("LinkedME-Demo", "Channel " + linkProperties.channel)
                Logger.log("LinkedME-Demo", "control params " + linkProperties.getControlParams())
                //lmLink
                Logger.log("LinkedME-Demo", "link(深度链接) " + linkProperties.lmLink)
                //拿到是否是新用户参数
                Logger.log("LinkedME-Demo", "是否为新安装 " + linkProperties.isLMNewUser )
                //遍历参数
                val hs = hashMapOf<String, String>()
                linkProperties.getControlParams().toList().forEach {
                    Logger.log("hash", "${it.first}--->${it.second}")
                    hs.put(it.first, it.second)
                }
                val main_type = hs["main_type"]
                val url = hs["url"]
                // Any other main_type, or none, leaves only MainActivity open.
                if (main_type == "expert"||main_type=="notice/show"){
                    if (!TextUtils.isEmpty(url)){
                        // Only the app's own host gets the token; another host's page opens without it.
                        val own = RetrofitClient.isOwnHost(url)
                        // For example, url …/expert becomes …/expert?token=T on the own host; url
                        // is non-empty in this branch, so url!! holds.
                        val mUrl = if (own) String.format("%s?token=%s", url,UserSession.store.getToken()) else url!!
                        startActivity(WebViewActivity.createIntent(this,"",mUrl,"",own))
                    }else{
                        startActivity(Intent(this,WelcomeActivity::class.java))
                    }
                }
            }
        }
        finish()
    }
}
