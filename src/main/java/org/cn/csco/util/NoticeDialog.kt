package org.cn.csco.util

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A message with two buttons. The negative button closes the dialog; the positive one only runs
 * its callback, so the dialog stays until the caller dismisses it (e.g. after the job it started).
 */
class NoticeDialog : DialogFragment() {
    private var negativeCallback: (() -> Unit)? = null
    private var positiveCallback: (() -> Unit)? = null

    fun setNegativeCallback(callback: () -> Unit) {
        negativeCallback = callback
    }

    fun setPositiveCallback(callback: () -> Unit) {
        positiveCallback = callback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        isCancelable = args.getBoolean("cancelable")
        val dialog = AlertDialog.Builder(requireContext())
            .setMessage(args.getString("message"))
            .setNegativeButton(args.getString("negative")) { _, _ -> negativeCallback?.invoke() }
            .setPositiveButton(args.getString("positive"), null)
            .create()
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { positiveCallback?.invoke() }
        }
        return dialog
    }

    companion object {
        @JvmStatic
        fun newInstance(message: String, negative: String, positive: String, cancelable: Boolean) = NoticeDialog().apply {
            arguments = Bundle().apply {
                putString("message", message)
                putString("negative", negative)
                putString("positive", positive)
                putBoolean("cancelable", cancelable)
            }
        }
    }
}
