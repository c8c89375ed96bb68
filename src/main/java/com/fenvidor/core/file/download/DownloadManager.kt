package com.fenvidor.core.file.download

import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.ConcurrentHashMap

class DownloadManager(private val downloader: Downloader ) {

    /**
     * URLs with a download in flight; an entry is removed when its stream completes, fails or is
     * cancelled. Streams end on other threads, so the map is a concurrent one.
     */
    internal val activeUrls: MutableMap<String, Boolean> = ConcurrentHashMap()

    fun download(url: String, target: File): Flowable<DownloadProgress>? {
        // Returns null instead of a second stream while the same URL is still downloading.
        if (activeUrls[url] == true) return null

        activeUrls[url] = true
        return downloader.download(url, target)
            .subscribeOn(Schedulers.io())
            .doOnComplete(RemoveUrlOnComplete(this, url))
            .doOnError(RemoveUrlOnError(this, url))
            .doOnCancel(RemoveUrlOnComplete(this, url))
    }



     companion object{
         @Volatile
         private var instance: DownloadManager? = null

         /**
          * The first caller's downloader is kept; later arguments are ignored once the instance
          * exists.
          */
         fun getInstance(downloader: Downloader): DownloadManager {
             return instance ?: synchronized(DownloadManager::class.java) {
                 instance ?: DownloadManager(downloader).also { instance = it }
             }
         }

     }
}
