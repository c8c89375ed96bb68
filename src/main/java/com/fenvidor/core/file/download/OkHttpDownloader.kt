/*
 * Implements Downloader with OkHttp. download wraps a DownloadSubscriber in a Flowable. On
 * subscription, enqueueDownload issues an asynchronous GET, and DownloadCallback writes the
 * response to the target file.
 */
package com.fenvidor.core.file.download

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

class OkHttpDownloader  : Downloader {

    private val httpClient: OkHttpClient by lazy { OkHttpClient() }

    override fun download(url: String, target: File): Flowable<DownloadProgress> {
        // With DROP, progress events the subscriber has not requested are discarded, so some
        // intermediate counts may never arrive.
        return Flowable.create(DownloadSubscriber(this, url, target), BackpressureStrategy.DROP)
    }

    internal fun enqueueDownload(
        url: String,
        target: File,
        emitter: FlowableEmitter<DownloadProgress>
    ) {
        val request = Request.Builder()
            .url(url)
            .get()
            .build()

        val call = httpClient.newCall(request)
        call.enqueue(DownloadCallback(target, emitter))
    }
}
