/*
 * Detail screen for one notice, built on WebViewActivity. handleIntent reads the notice id and,
 * when url is empty, fills the native title, date/source and HTML body views from the intent
 * extras and hides the video layouts. Otherwise it hides the native scroll view. The share menu
 * item calls shareNotice, which shows loading and asks HomeRemoteRepository for share data through
 * ShareObserver. That observer hides loading and passes the result to showShare, which opens the
 * OnekeyShare dialog. createIntent writes the same extra keys that handleIntent reads.
 */
package org.cn.csco.module.home.ui.notification

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import cn.sharesdk.onekeyshare.OnekeyShare
import csco.org.cn.csco.R
import org.cn.csco.module.base.WebViewActivity
import org.cn.csco.module.home.remote.HomeRemoteRepository
import org.cn.csco.module.home.repository.model.NoticeShare
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * When the notice has no url, the notice is drawn natively from the intent
 * extras. Otherwise the native scroll view is hidden.
 */
class NoticeDetailActivity : WebViewActivity() {
    /**
     * Stays 0 until handleIntent runs, then holds the intent's id, or -1 when the extra is
     * missing.
     */
    private var noticeId:Int = 0
    override fun isBackEnabled(): Boolean = false

    /**
     * An id of 0 or below is rejected at once: loading is hidden again and the share-failed
     * message is shown. Otherwise ShareObserver hides loading when the request finishes.
     */
    private fun shareNotice() {
        showLoading()
        if(noticeId <= 0){
            hideLoading()
            showMessage("分享失败")
            return
        }

        HomeRemoteRepository.loadNoticeShare(noticeId, ShareObserver(this), provider)
    }


    /**
     * url is read only after super.handleIntent has run.
     */
    override fun handleIntent() {
        super.handleIntent()
        // A missing id becomes -1, which shareNotice refuses.
        noticeId = intent.getIntExtra("noticeId", -1)
        if(TextUtils.isEmpty(url)){
            val titleExtra = intent.getStringExtra("title")
            val dateExtra = intent.getStringExtra("date")
            val sourceExtra = intent.getStringExtra("source")
            val contentExtra = intent.getStringExtra("content")

            val svContent = findViewById<ScrollView>(R.id.svContent)
            svContent.visibility = View.VISIBLE
            val videoLayout = findViewById<RelativeLayout>(R.id.videoLayout)
            // Both video layouts are hidden so only the scroll view with the native text shows.
            videoLayout.visibility = View.GONE
            val nonVideoLayout = findViewById<RelativeLayout>(R.id.nonVideoLayout)
            nonVideoLayout.visibility = View.GONE

            val textTitle = findViewById<TextView>(R.id.textTitle)
            textTitle.text = titleExtra
            val textDateAndSource = findViewById<TextView>(R.id.textDateAndSource)
            // Example: date "D" and source "S" give "D    来源:S".
            textDateAndSource.text = "%s    来源:%s".format(dateExtra, sourceExtra)
            val textContent = findViewById<HtmlTextView>(R.id.textContent)
            // The content extra is rendered as HTML, with images fetched over HTTP by
            // HtmlHttpImageGetter.
            textContent.setHtml(contentExtra, HtmlHttpImageGetter(textContent, null, true))
        }else{
            // With a url, only the native scroll view is hidden here.
            val svContent = findViewById<ScrollView>(R.id.svContent)
            svContent.visibility = View.GONE
        }
    }

    override fun initLayout() {
        // Called as WebViewActivity's layout step and sets the detail layout.
        setContentView(org.cn.csco.R.layout.activity_notification_detail)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(org.cn.csco.R.menu.menu_share, menu)
        return true
    }

    /**
     * Only the share item is handled here; any other item goes to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (org.cn.csco.R.id.share == item.itemId) {
            shareNotice()
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * A null share does nothing. The loading indicator is still hidden by ShareObserver.onFinish.
     */
    internal fun showShare(share: NoticeShare?) {
        if(share != null){
            val oks = OnekeyShare()
            //关闭sso授权
            oks.disableSSOWhenAuthorize()

            // title标题
            oks.setTitle(share.title)
            // text是分享文本
            oks.setText(share.intro)
            // 分享链接
            oks.setUrl(share.url)
            // titleUrl是标题的网络链接
            oks.setTitleUrl(share.url)
            // 网络图片的url
            oks.setImageUrl(share.img_path)
            // 启动分享GUI
            oks.show(this)
        }
    }

    companion object {
        /**
         * The keys must match those read in handleIntent. url and content may be null, and a null
         * url leads to the native layout.
         */
        fun createIntent(context: Context, title: String, url: String?, content: String?, date: String, source: String, noticeId: Int): Intent {
            val intent = Intent(context, NoticeDetailActivity::class.java)

            intent.putExtra("title", title)
            intent.putExtra("url", url)
            intent.putExtra("content",content)
            intent.putExtra("date",date)
            intent.putExtra("source", source)
            intent.putExtra("noticeId", noticeId)
            return intent
        }
    }
}
