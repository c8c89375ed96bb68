/*
 * Action that removes the URL's entry from DownloadManager.activeUrls; it runs on both completion
 * and cancellation.
 */
package com.fenvidor.core.file.download

import io.reactivex.functions.Action

internal class RemoveUrlOnComplete(
    private val manager: DownloadManager,
    private val url: String
) : Action {

    override fun run() {
        manager.activeUrls.remove(url)
    }
}
