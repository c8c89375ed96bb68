/*
 * Shows the user's profile and lets them edit it. onCreate binds the views, builds a loading
 * manager over the content view and requests the user info with the session token;
 * UserInfoViewCallback handles the reply. Row taps go through JUserInfoClickListener, which starts
 * pickers under request codes 1000–1004. onActivityResult writes each returned value to both its
 * TextView and formData, or stores and previews a picked avatar file. Saving from the menu runs
 * one Rx chain: compress the avatar, build the multipart upload, apply schedulers, pre-handle the
 * result, bind to the lifecycle and deliver to UpdateUserInfoCallback. The companion accessors
 * give those helper classes access to private views and state.
 */
package org.cn.csco.module.user.ui.info

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.fenvidor.core.ui.empty.LoadingAndRetryManager
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import org.cn.csco.R
import org.cn.csco.extensions.bindLifecycle
import org.cn.csco.module.base.BaseActivity
import org.cn.csco.module.account.api.UserApi
import org.cn.csco.prefs.UserSession
import org.cn.csco.util.ImageLoader
import org.cn.csco.util.RxUtil
import permissions.dispatcher.PermissionRequest
import java.io.File
import java.util.HashMap

class JUserInfoActivity : BaseActivity() {

    private var contentView: View? = null
    private var nameEditText: EditText? = null
    private var idText: TextView? = null
    private var phoneText: TextView? = null
    private var emailText: TextView? = null
    private var companyText: TextView? = null
    private var departmentText: TextView? = null
    private var titleText: TextView? = null
    private var fieldText: TextView? = null
    private var avatarView: ImageView? = null
    private var loadingManager: LoadingAndRetryManager? = null
    /**
     * Pending edits sent on save. It stays null until the first putFormValue call, and
     * saveUserInfo uses that null as its "nothing edited" signal.
     */
    private var formData: MutableMap<String, String>? = null
    /**
     * Only request 1004 sets this. Null means no new avatar was chosen, and CompressAvatarFunction
     * then emits File("") instead.
     */
    private var avatarFile: File? = null
    /**
     * One listener serves every clickable row and the avatar; it branches on the view id.
     */
    private val clickListener: View.OnClickListener = JUserInfoClickListener(this)

    /**
     * Switches the loading manager to its loading state before the request, so initViews and the
     * loading manager must both exist first.
     */
    private fun loadUserInfo() {
        loadingManager!!.showLoading()
        UserApi.getUserInfo(UserSession.store.getToken(), UserInfoViewCallback(this), provider)
    }

    private fun initViews() {
        contentView = findViewById(R.id.content)
        nameEditText = findViewById(R.id.et_name)
        idText = findViewById(R.id.text_id)
        phoneText = findViewById(R.id.text_phone)
        emailText = findViewById(R.id.text_email)
        companyText = findViewById(R.id.text_company)
        departmentText = findViewById(R.id.text_department)
        titleText = findViewById(R.id.text_title)
        fieldText = findViewById(R.id.text_field)
        avatarView = findViewById(R.id.image_avatar)
        findViewById<View>(R.id.rl_company).setOnClickListener(clickListener)
        findViewById<View>(R.id.rl_department).setOnClickListener(clickListener)
        findViewById<View>(R.id.rl_title).setOnClickListener(clickListener)
        findViewById<View>(R.id.rl_field).setOnClickListener(clickListener)
        avatarView!!.setOnClickListener(clickListener)
        // The ID row is hidden on this screen, although idText is still bound above.
        findViewById<View>(R.id.rl_id).visibility = View.GONE
    }

    private fun saveUserInfo() {
        // Nothing is sent unless a picker result or an avatar was recorded. formData becomes
        // non-null on any putFormValue call, even one whose value was rejected as empty.
        if(formData == null && avatarFile == null){
            return
        }
        this.showLoading()
        // The token is added only after the emptiness check, so it never counts as an edit. Its
        // presence also makes formData non-null for the !! in UploadUserInfoFunction.
        putFormValue("token",UserSession.store.getToken())
        // The empty string only starts the chain and is ignored. Without an avatar, File("") flows
        // on, and the exists() check in UploadUserInfoFunction skips the avatar part.
        io.reactivex.Observable.just("")
                .map(CompressAvatarFunction(this))
                .flatMap(UploadUserInfoFunction(this))
                .compose( RxUtil.applySchedulers())
                .map(RxUtil.preHandleResult())
                .bindLifecycle(this)
                .subscribe(UpdateUserInfoCallback(this))
    }

    /**
     * Single-image picker. Its result comes back to onActivityResult under request code 1004.
     */
    fun openImagePicker() {
        Matisse.from(this).choose(MimeType.ofImage())
            .countable(true)
            .maxSelectable(1)
            .restrictOrientation(-1)
            .thumbnailScale(0.85f)
            .imageEngine(com.zhihu.matisse.engine.impl.GlideEngine())
            .forResult(1004)
    }

    /**
     * The only button has an empty handler, so the dialog just closes; the user must grant the
     * permission in system settings themselves.
     */
    fun showPermissionSettingsDialog(){
        MaterialDialog(this).apply {
            title(R.string.title,"权限提醒")
            cancelable(true)
            message(R.string.title, getString(R.string.please_grant_permission_manually))
            positiveButton(R.string.title, "确定") { dialog -> }
            show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers, and results without an Intent, leave the form unchanged.
        if(data == null || resultCode != Activity.RESULT_OK){
            return
        }

        // These codes must match those used by JUserInfoClickListener and openImagePicker. 1000 is
        // title, 1001 company, 1002 department, 1003 field and 1004 avatar.
        when(requestCode){
            1000 -> {
                val value = data.getStringExtra("value")
                titleText!!.text = value
                putFormValue("sTeachingTitle",value)
            }
            1001 ->{
                val value = data.getStringExtra("value")
                companyText!!.text = value
                putFormValue("sOrgName",value)
            }
            1002 ->{
                val value = data.getStringExtra("value")
                departmentText!!.text = value
                putFormValue("sDepartmentName",value)
            }
            1003 ->{
                val value = data.getStringExtra("value")
                fieldText!!.text = value
                putFormValue("sFocusAreas",value)
            }
            1004 ->{
                if(Matisse.obtainResult(data) == null || Matisse.obtainResult(data).size==0){
                    showMessage("文件获取失败")
                    return
                }
                // Turns the first picked Uri into a filesystem path. If no path is found,
                // avatarFile becomes null and the error branch below runs.
                avatarFile = com.fenvidor.core.common.UriUtils.getPath(this, Matisse.obtainResult(data)[0])?.let { File(it) }
                avatarFile?.run {
                    // Previews the chosen image right away. Upload happens only on save.
                    ImageLoader.loadAvatar(absolutePath,this@JUserInfoActivity,avatarView)
                }?:run {
                    showMessage("文件获取失败")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters here. initViews must set contentView before the loading manager is
        // generated, and loadUserInfo calls loadingManager!! so it must come last.
        setContentView(R.layout.activity_user_info)
        setTitleRes(R.string.user_info)
        initViews()
        loadingManager = LoadingAndRetryManager.generate(contentView, EmptyRetryBinder(this))
        loadUserInfo()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        // Returning true makes the save menu item visible.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.save) {
            saveUserInfo()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the grant results to the two-argument overload, which settles the pending
        // permission request.
        onRequestPermissionsResult(requestCode, grantResults)
    }


    /**
     * Creates the map first and only then filters. For example, putFormValue("sOrgName", "")
     * leaves an empty but non-null map, and an empty value never removes an earlier entry for that
     * key.
     */
    private fun putFormValue(key: String, value: String) {
        if (formData == null) {
            formData = HashMap()
        }
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            formData!![key] = value
        }
    }

    /**
     * The dialog cannot be cancelled, so the pending request always ends in proceed() or cancel().
     */
    fun showRationaleDialog(request: PermissionRequest) {
        MaterialDialog(this).apply {
            title(R.string.title,"权限提醒")
            cancelable(false)
            message(R.string.title, getString(R.string.text_permission))
            positiveButton(R.string.title, "授权") { _ ->
                request.proceed()
            }
            negativeButton(R.string.title, "取消") { _ ->
                request.cancel()
            }
            show()
        }
    }

    /**
     * Static-style accessors to private fields for the separate helper classes in this package.
     * They return the live references, not copies.
     */
    companion object {
        fun getLoadingManager(activity: JUserInfoActivity): LoadingAndRetryManager?{
            return activity.loadingManager
        }
        fun getAvatarView(activity: JUserInfoActivity): ImageView?{
            return activity.avatarView
        }
        fun getAvatarFile(activity: JUserInfoActivity): File?{
            return activity.avatarFile
        }
        fun getCompanyText(activity: JUserInfoActivity): TextView?{
            return activity.companyText
        }
        fun getDepartmentText(activity: JUserInfoActivity): TextView?{
            return activity.departmentText
        }
        fun getEmailText(activity: JUserInfoActivity): TextView?{
            return activity.emailText
        }
        fun getFieldText(activity: JUserInfoActivity): TextView?{
            return activity.fieldText
        }
        fun getIdText(activity: JUserInfoActivity): TextView?{
            return activity.idText
        }
        fun getNameEditText(activity: JUserInfoActivity): EditText?{
            return activity.nameEditText
        }
        fun getPhoneText(activity: JUserInfoActivity): TextView?{
            return activity.phoneText
        }
        fun getTitleText(activity: JUserInfoActivity): TextView?{
            return activity.titleText
        }
        fun getFormData(activity: JUserInfoActivity): MutableMap<String, String>?{
            return activity.formData
        }

        fun reloadUserInfo(activity: JUserInfoActivity){
            activity.loadUserInfo()
        }

        fun putFormValue(activity: JUserInfoActivity,key: String,value: String){
            activity.putFormValue(key,value)
        }
    }
}
