/*
 * Error callback that removes the URL's entry from DownloadManager.activeUrls so the URL can be
 * downloaded again; the Throwable itself is ignored.
 */
package com.fenvidor.core.file.download

import io.reactivex.functions.Consumer

internal class RemoveUrlOnError(
    private val manager: DownloadManager,
    private val url: String
) : Consumer<Throwable> {

    override fun accept(it: Throwable?) {
        manager.activeUrls.remove(url)
    }
}
