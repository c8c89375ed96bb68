/*
 * Kotlin helpers shared across screens: toasts routed through ToastUtil, and wrappers that turn an
 * RxJava Observable or Flowable into an AutoDispose proxy whose subscriptions are disposed when a
 * LifecycleOwner reaches a lifecycle event. Several extensions also have top-level twins that take
 * the receiver as their first parameter.
 */
package org.cn.csco.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.fenvidor.core.file.ToastUtil
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.FlowableSubscribeProxy
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Flowable
import io.reactivex.Observable

fun AppCompatActivity.toast(message: String?) {
    ToastUtil.show(message)
}

/**
 * Subscribing through the returned proxy ties the subscription to owner: it is disposed when owner
 * reaches event, which is ON_DESTROY unless another is given. T is bounded to Any here, unlike
 * bindLifecycle below.
 */
fun <T : Any> Observable<T>.bindLifeCycle(
    owner: LifecycleOwner,
    event: Lifecycle.Event = Lifecycle.Event.ON_DESTROY
) = `as`<ObservableSubscribeProxy<T>>(
    AutoDispose.autoDisposable<T>(
        AndroidLifecycleScopeProvider.from(
            owner,
            event
        )
    )
)

fun <T : Any> Flowable<T>.bindLifeCycle(
    owner: LifecycleOwner,
    event: Lifecycle.Event = Lifecycle.Event.ON_DESTROY
) = `as`<FlowableSubscribeProxy<T>>(
    AutoDispose.autoDisposable<T>(
        AndroidLifecycleScopeProvider.from(
            owner,
            event
        )
    )
)

fun AppCompatActivity.showToast(message: String?) = toast(message)

@JvmName("showToastOn")
fun showToast(activity: AppCompatActivity, message: String?) = activity.toast(message)

/**
 * Disposes the subscription when the owner is destroyed.
 */
fun <T> Observable<T>.bindLifecycle(owner: LifecycleOwner): ObservableSubscribeProxy<T> =
    `as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)))

fun <T> Flowable<T>.bindLifecycleFlowable(owner: LifecycleOwner): FlowableSubscribeProxy<T> =
    `as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)))

/**
 * Renamed for the same JVM-signature reason as showToastOn; it delegates to the extension, so
 * disposal still happens at ON_DESTROY.
 */
@JvmName("bindLifecycleOf")
fun <T> bindLifecycle(observable: Observable<T>, owner: LifecycleOwner) = observable.bindLifecycle(owner)

@JvmName("bindLifecycleFlowableOf")
fun <T> bindLifecycleFlowable(flowable: Flowable<T>, owner: LifecycleOwner) = flowable.bindLifecycleFlowable(owner)
