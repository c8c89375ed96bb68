/*
 * Each method returns early when the ImageView is null. It then builds a Glide request from the
 * RequestManager that with picks for the host, so the request ends along with that host's
 * lifecycle.
 */
package org.cn.csco.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.signature.ObjectKey
import org.cn.csco.prefs.UserSession

/**
 * Loads pictures with Glide, tied to the host's lifecycle (an Activity, Fragment, View or Context).
 */
object ImageLoader {

    @JvmStatic
    fun load(url: String?, host: Any, imageView: ImageView?) {
        imageView ?: return
        with(host).load(url).into(imageView)
    }

    @JvmStatic
    fun loadImage(url: String?, host: Any, imageView: ImageView?) = load(url, host, imageView)

    @JvmStatic
    fun loadImage(url: String?, @DrawableRes placeholder: Int, host: Any, imageView: ImageView?) {
        imageView ?: return
        with(host).load(url).placeholder(placeholder).error(placeholder).into(imageView)
    }

    /**
     * Round avatars; loaded again after UserSession.store.onAvatarChanged().
     */
    @JvmStatic
    fun loadAvatar(url: String?, host: Any, imageView: ImageView?) {
        imageView ?: return
        // Glide keys its caches by URL plus signature. The stamp that onAvatarChanged stores (0
        // until then) makes a new avatar under the same URL miss the old entry.
        with(host).load(url).signature(ObjectKey(UserSession.store.avatarStamp)).circleCrop().into(imageView)
    }

    /**
     * Any other host is cast to Context, so a non-Context host throws ClassCastException.
     */
    private fun with(host: Any): RequestManager = when (host) {
        is Fragment -> Glide.with(host)
        is Activity -> Glide.with(host)
        is View -> Glide.with(host)
        else -> Glide.with(host as Context)
    }
}
