/*
 * Fetches a URL into a file as a Flowable of progress events.
 */
package com.fenvidor.core.file.download

import io.reactivex.Flowable
import java.io.File

interface Downloader {

    fun download(url: String, target: File): Flowable<DownloadProgress>
}
