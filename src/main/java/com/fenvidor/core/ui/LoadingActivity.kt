/*
 * Base activity implementing LoadingView. Loading requests show or hide a single AlertDialog that
 * is built when first needed. Messages go to ToastUtils, and the toolbar home button finishes the
 * activity. provider is a lateinit set to the activity itself in onCreate, so reading it before
 * super.onCreate runs throws.
 */
package com.fenvidor.core.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.fenvidor.core.file.ToastUtils
import io.reactivex.disposables.Disposable

open class LoadingActivity : AppCompatActivity(), LoadingView {

    protected lateinit var provider: LifecycleOwner
    @JvmName("providerOwner") protected fun getProvider(): LifecycleOwner = provider
    private var loadingDialog: AlertDialog? = null
    private var disposables: MutableList<Disposable?> = mutableListOf()

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    override fun showMessage(msg: String) {
        showToast(msg)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    }

    private fun dismissLoadingDialog() {
        loadingDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
    }

    @Synchronized
    private fun showLoadingDialog() {
        // The dialog is built once and then reused, so later calls only show it again if it is
        // hidden.
        if (loadingDialog == null) {
            val builder = AlertDialog.Builder(this)

            builder.setMessage("加载中...")
            loadingDialog = builder.create()
        }
        if (!loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
    }

    private fun showToast(msg: String) {
        ToastUtils.show(msg)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        provider = this
    }


    override fun onDestroy() {
        super.onDestroy()
        disposables.forEach {
            it?.dispose()
        }
    }
}
