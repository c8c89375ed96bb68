/*
 * Starts the download only when the Flowable is subscribed, by handing its emitter to
 * OkHttpDownloader.enqueueDownload, so each subscription enqueues its own HTTP call.
 */
package com.fenvidor.core.file.download

import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import java.io.File

internal class DownloadSubscriber(
    private val downloader: OkHttpDownloader,
    private val url: String,
    private val target: File
) : FlowableOnSubscribe<DownloadProgress> {

    override fun subscribe(emitter: FlowableEmitter<DownloadProgress>) {
        downloader.enqueueDownload(url, target, emitter)
    }
}
