/*
 * A second profile-edit screen built on PermissionActivity. It keeps edits in a non-null formData
 * map plus an optional avatarFile. onCreate creates the loading manager, loads the user info
 * through UserInfoLoadCallback and attaches a row listener per field. onActivityResult copies
 * picker values into both views and formData; an avatar pick is converted to a file asynchronously
 * and handed to AvatarSaveConsumer. submit adds region and address, clears Glide caches,
 * optionally compresses the avatar into a multipart builder, then uploads through
 * UploadRequestMapper. Consumers handle the result or error, and completion hides the loading
 * state.
 */
package org.cn.csco.module.user.ui.info

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import com.fenvidor.core.ui.empty.LoadingAndRetryManager
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import csco.org.cn.csco.R
import java.io.File
import org.cn.csco.CApplication
import org.cn.csco.extensions.bindLifecycle
import org.cn.csco.module.account.api.UserApi
import org.cn.csco.module.base.PermissionActivity
import org.cn.csco.module.user.repository.model.UserInfo
import org.cn.csco.prefs.UserSession
import org.cn.csco.util.ImageLoader
import org.cn.csco.util.RxUtil

class UserInfoActivity : PermissionActivity() {
    /**
     * Assigned in onCreate before loadData. showLoading and hideLoading throw if they are called
     * earlier.
     */
    private lateinit var loadingManager: LoadingAndRetryManager
    private var avatarFile: File? = null
    /**
     * Never null; an empty map means nothing was edited. The companion exposes it to the helper
     * classes.
     */
    private val formData: MutableMap<String, String> = mutableMapOf()

    private fun loadData() {
        showLoading()
        UserApi.getUserInfo(UserSession.store.getToken(), UserInfoLoadCallback(this), provider)
    }

    private fun bindListeners() {
        findViewById<RelativeLayout>(R.id.rl_title).setOnClickListener(TechTitleClickListener(this))
        findViewById<RelativeLayout>(R.id.rl_company).setOnClickListener(CompanyClickListener(this))
        findViewById<RelativeLayout>(R.id.rl_region).setOnClickListener(RegionClickListener(this))
        findViewById<RelativeLayout>(R.id.rl_department).setOnClickListener(DepartmentClickListener(this))
        findViewById<RelativeLayout>(R.id.rl_field).setOnClickListener(FieldClickListener(this))
        findViewById<RelativeLayout>(R.id.rl_avatar).setOnClickListener(AvatarRowClickListener(this))
        findViewById<EditText>(R.id.et_name).addTextChangedListener(NameTextWatcher(this))
    }

    private fun submit() {
        // The check runs before District and Address are added, so region and address text alone
        // never start a save.
        if (formData.isEmpty() && avatarFile == null) {
            return
        }

        formData["District"] = findViewById<TextView>(R.id.text_region).text.toString()
        formData["Address"] = findViewById<EditText>(R.id.text_company_address).text.toString()

        showLoading()

        Thread(GlideClearCacheTask(this)).start()
        // Glide requires clearMemory to run on the main thread, so it is called here and not
        // inside the background task.
        com.bumptech.glide.Glide.get(this@UserInfoActivity).clearMemory()

        // A local copy allows the null check to smart-cast.
        val file = avatarFile
        // Without an avatar, an empty MultipartBody.Builder is emitted. With one, compression and
        // part building run on the io scheduler.
        val observable = if (file == null) {
            io.reactivex.Observable.just(okhttp3.MultipartBody.Builder())
        } else {
            io.reactivex.Observable.just(file).observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(CompressFunction(this))
                .map(AvatarPartBuilder)
        }

        // Both branches feed UploadRequestMapper. HideLoadingAction runs on completion, while
        // errors go to LoadErrorConsumer.
        observable.flatMap(UploadRequestMapper(this))
            .compose(RxUtil.applySchedulers())
            .map(RxUtil.preHandleResult())
            .bindLifecycle(this)
            .subscribe(UpdateResultConsumer(this), LoadErrorConsumer(this),HideLoadingAction(this))
    }

    fun openImagePicker() {
        // ofAll lets the picker offer every media type, not only images, with one item at most.
        Matisse.from(this).choose(MimeType.ofAll())
            .countable(true)
            .maxSelectable(1)
            .restrictOrientation(-1)
            .thumbnailScale(0.85f)
            .imageEngine(com.zhihu.matisse.engine.impl.GlideEngine())
            .forResult(1004)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked here, so any returned Intent is processed.
        if(data == null){
            return
        }

        when(requestCode){
            1000 -> {
                val value = data.getStringExtra("value")
                findViewById<TextView>(R.id.text_title).text = value
                formData["sTeachingTitle"] = value
            }
            1001 ->{
                val value = data.getStringExtra("value")
                findViewById<TextView>(R.id.text_company).text = value
                formData["sOrgName"] = value
            }
            1002 ->{
                val value = data.getStringExtra("value")
                findViewById<TextView>(R.id.text_department).text = value
                formData["sDepartmentName"] = value
            }
            1003 ->{
                val value = data.getStringExtra("value")
                findViewById<TextView>(R.id.text_field).text = value
                formData["sFocusAreas"] = value
            }
            1004 ->{
                if(Matisse.obtainResult(data) == null || Matisse.obtainResult(data).size==0){
                    showMessage("获取文件失败")
                    return
                }
                val uri = Matisse.obtainResult(data)[0]
                // Copying the picked Uri to a file runs off the main thread. AvatarSaveConsumer
                // receives the file along with the request code and Intent.
                com.fenvidor.core.util.FileUtil.getInstance().getFileFromUri(uri, CApplication.getContext())
                        .compose(RxUtil.applySchedulers())
                        .bindLifecycle(this)
                        .subscribe(AvatarSaveConsumer(this, requestCode, data), ErrorPrinter)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(org.cn.csco.R.layout.activity_user_info)
        setTitleText(getString(org.cn.csco.R.string.user_info))
        // The loading manager must exist before loadData, which calls showLoading.
        loadingManager = LoadingAndRetryManager.generate(findViewById<ScrollView>(R.id.content), EmptyViewHolder(this))
        loadData()
        bindListeners()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(org.cn.csco.R.menu.menu_save, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Save is handled, and the item still falls through to the superclass.
        if (item.itemId == org.cn.csco.R.id.save) {
            submit()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Hiding the loading state means swapping the loading manager back to the content view.
     */
    override fun hideLoading() {
        loadingManager.showContent()
    }

    /**
     * A null info leaves every view unchanged.
     */
    private fun bindUserInfo(userInfo: UserInfo?) {
        userInfo?.let { ui ->
            ImageLoader.loadAvatar(ui.Avatar, this, findViewById<ImageView>(R.id.image_avatar))

            findViewById<TextView>(R.id.text_id).text = ui.id.toString()
            findViewById<EditText>(R.id.et_name).setText(ui.RealName)
            findViewById<TextView>(R.id.text_phone).text = ui.Mobile
            findViewById<TextView>(R.id.text_email).text = ui.Email

            findViewById<TextView>(R.id.text_company).text = ui.OrgName
            // The region is shown as "province-city-area", for example "A-B-C", and only when the
            // province name is non-empty.
            if (!TextUtils.isEmpty(ui.ProvinceName)) {
                findViewById<TextView>(R.id.text_region).text = ui.ProvinceName + "-" + ui.CityName + "-" + ui.AreaName
            }
            if (!TextUtils.isEmpty(ui.Address)) {
                findViewById<EditText>(R.id.text_company_address).setText(ui.Address)
                // Places the cursor at the end of the filled-in address.
                findViewById<EditText>(R.id.text_company_address).setSelection(ui.Address.length)
            }

            findViewById<TextView>(R.id.text_department).text = ui.DepartmentName
            findViewById<TextView>(R.id.text_title).text = ui.TeachingTitle
            findViewById<TextView>(R.id.text_field).text = ui.FocusAreas
        }
    }

    override fun showLoading() {
        loadingManager.showLoading()
    }

    /**
     * Accessors and mutators that let the separate callback and consumer classes read and change
     * private state.
     */
    companion object {
        fun getLoadingManager(activity: UserInfoActivity): LoadingAndRetryManager{
            return activity.loadingManager
        }
        fun getAvatarFile(activity: UserInfoActivity): File?{
            return activity.avatarFile
        }
        fun getFormData(activity: UserInfoActivity): MutableMap<String, String>{
            return activity.formData
        }
        fun reloadData(activity: UserInfoActivity){
            activity.loadData()
        }
        fun setAvatarFile(activity: UserInfoActivity,file: File?){
            activity.avatarFile = file
        }
        fun bindUserInfo(activity: UserInfoActivity,info: UserInfo?){
            activity.bindUserInfo(info)
        }
    }
}
