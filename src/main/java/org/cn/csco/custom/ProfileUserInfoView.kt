/*
 * Profile header that shows the cached user's avatar, name and membership state. It inflates
 * layout_profile_logined only when FileCache holds a UserInfo under "user". Construction runs
 * loadUserInfo, which clears the children, reads the cache and inflates the layout. Inflating
 * calls refreshView, but on that first pass refreshView returns at once because initialized is
 * still false. Later refreshView calls, such as the one made when the view becomes visible, reread
 * the cache and fill the views. They also pick the operation row's label and click listener from
 * isMember.
 */
package org.cn.csco.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import org.cn.csco.R
import org.cn.csco.module.user.repository.model.UserInfo
import org.cn.csco.util.FileCache
import org.cn.csco.util.ImageLoader

class ProfileUserInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Last value read from the cache; null when no user is stored.
     */
    private var userInfo: UserInfo? = null

    /**
     * Stays false until the first loadUserInfo finishes, and refreshView does nothing while it is
     * false.
     */
    private var initialized = false

    init {
        loadUserInfo()
    }

    private fun loadUserInfo() {
        // Clears earlier children so that a reload from refreshView does not stack a second copy
        // of the layout.
        removeAllViews()
        // The as? cast yields null when the entry is missing or is not a UserInfo, and in that
        // case no layout is inflated.
        userInfo = FileCache.getInstance(context).get("user") as? UserInfo?
        if (userInfo != null) {
            inflateLoggedInLayout()
        }
        // This is set after inflating, so the refreshView inside inflateLoggedInLayout returns
        // early on the first load. On reloads from refreshView the flag is already true, so that
        // inner call fills the views.
        initialized = true
    }

    private fun inflateLoggedInLayout() {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.layout_profile_logined,
                this,
                true
        )
        refreshView()
    }

    /**
     * Any change to VISIBLE, whether of this view or of an ancestor passed as changedView, rereads
     * the cache and repaints.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            refreshView()
        }
    }

    fun refreshView() {
        // Returns during the first loadUserInfo, before the flag is set.
        if (!initialized) return
        // Reads the cache on every call, so user data saved elsewhere shows the next time the view
        // is refreshed or made visible; a user saved after construction inflates the layout first.
        userInfo = FileCache.getInstance(context).get("user") as? UserInfo?
        if (userInfo != null && findViewById<View>(R.id.text_user_name) == null) return loadUserInfo()
        // A null user leaves the currently shown views as they are.
        userInfo?.let {
            ImageLoader.load(it.Avatar, this, findViewById(R.id.img_avatar))
            findViewById<TextView>(R.id.text_user_name).text = userInfo?.RealName
            // A click anywhere on the header goes to UserInfoClickListener; the operation row gets
            // its own listener per isMember below.
            setOnClickListener(UserInfoClickListener(this))
            // isMember chooses the status text, the operation label and the row's listener. 0
            // shows you_are_not_vip_yet, 1 shows the member ID and expiry, 2 shows the ID with
            // vip_out_date, and 3 shows an application-succeeded message. Any other value hides
            // the status views and the operation row.
            when (it.isMember) {
                // This branch leaves ic_vip and rl_operation visibility unchanged, so they keep
                // what the layout or an earlier refresh set.
                0 -> {
                    findViewById<TextView>(R.id.text_id).visibility = View.GONE
                    findViewById<TextView>(R.id.text_date).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.text_date).text =
                            context.getString(R.string.you_are_not_vip_yet)
                    findViewById<TextView>(R.id.text_operation).text = "立即加入"
                    findViewById<RelativeLayout>(R.id.rl_operation).setOnClickListener(
                            MemberCenterClickListener(
                                    this
                            )
                    )
                }
                1 -> {
                    findViewById<ImageView>(R.id.ic_vip).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.text_id).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.text_id).text =
                            String.format("会员ID:%s", it.Uid)
                    // Takes characters 0 through 10 only when end_date is longer than 11
                    // characters; a null or shorter end_date leaves text_date as it was.
                    it.end_date?.let { end ->
                        if (end.length > 11) {
                            findViewById<TextView>(R.id.text_date).text =
                                    String.format("有效期至:%s", end.substring(0, 11))
                        }
                    }
                    findViewById<TextView>(R.id.text_operation).text = " 立即续费 "
                    findViewById<RelativeLayout>(R.id.rl_operation).setOnClickListener(
                            PayOrderClickListener(
                                    this
                            )
                    )
                }
                2 -> {
                    findViewById<ImageView>(R.id.ic_vip).visibility = View.GONE
                    findViewById<TextView>(R.id.text_id).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.text_date).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.text_id).text =
                            String.format("会员ID:%s", it.Uid)
                    findViewById<TextView>(R.id.text_date).text =
                            context.getString(R.string.vip_out_date)
                    findViewById<TextView>(R.id.text_operation).text = " 立即续费 "
                    findViewById<RelativeLayout>(R.id.rl_operation).setOnClickListener(
                            PayRecordClickListener(this)
                    )
                }
                3 -> {
                    findViewById<ImageView>(R.id.ic_vip).visibility = View.GONE
                    findViewById<TextView>(R.id.text_date).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.text_id).visibility = View.GONE
                    findViewById<TextView>(R.id.text_date).text = "申请会员成功"
                    findViewById<TextView>(R.id.text_operation).text = " 立即缴费 "
                    findViewById<RelativeLayout>(R.id.rl_operation).setOnClickListener(
                            PayHistoryClickListener(
                                    this
                            )
                    )
                }
                else -> {
                    findViewById<ImageView>(R.id.ic_vip).visibility = View.GONE
                    findViewById<TextView>(R.id.text_date).visibility = View.GONE
                    findViewById<TextView>(R.id.text_id).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.rl_operation).visibility = View.GONE
                }
            }
        }
    }

    private fun getUserInfo() {
    }
}
