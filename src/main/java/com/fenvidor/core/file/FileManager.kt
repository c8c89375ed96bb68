/*
 * Provides file helpers built on the app's external cache directory: creating an empty cache file,
 * streaming an OkHttp response body into a file while reporting progress to an RxJava emitter, and
 * wrapping UriFileSubscriber to turn a Uri into a File. Callers share one instance obtained from
 * getInstance.
 */
package com.fenvidor.core.file

import android.content.Context
import android.net.Uri
import com.fenvidor.core.file.download.DownloadProgress
import io.reactivex.FlowableEmitter
import io.reactivex.Observable
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream

class FileManager {

    /**
     * Any existing file with this name is deleted first, so the returned file is newly created and
     * empty.
     */
    fun createCacheFile(context: Context,name:String):File{
        val cacheDir = getCacheDirectory(context)
        val file = File(cacheDir, name)
        if (file.exists()) {
            file.delete()
        }
        file.createNewFile()
        return file
    }

    fun writeResponseBody(
        body: ResponseBody,
        target: File,
        emitter: FlowableEmitter<DownloadProgress>)
    {
        val outputStream  = FileOutputStream(target)
        val inputStream = body.byteStream()
        val buffer = ByteArray(4096)
        var len: Int

        // OkHttp reports -1 when the length is unknown, and totalBytes then stays -1.
        val totalBytes: Long = body.contentLength()
        var downloadedBytes: Long = 0

        // One DownloadProgress object is updated and re-emitted after each read, so a subscriber
        // holding a reference sees later counts; e.g. reads of 4096, 4096 and 1808 bytes emit
        // 4096, 8192 and then 10000.
        val progress = DownloadProgress(totalBytes = totalBytes, downloadedBytes = 0)

        len = inputStream.read(buffer)
        while (len > -1) {
            outputStream.write(buffer, 0, len)
            downloadedBytes += len

            progress.downloadedBytes = downloadedBytes
            emitter.onNext(progress)

            len = inputStream.read(buffer)
        }

        inputStream.close()
        outputStream.flush()
        outputStream.close()
    }

     fun getFileFromUri(uri: Uri, context: Context): Observable<File> {
         return Observable.create(UriFileSubscriber(uri, context))
    }


    private fun getCacheDirectory(context: Context): File {
        val cacheDir = File(context.externalCacheDir?.toString())
        if (!cacheDir.exists()) cacheDir.mkdirs()
        return cacheDir
    }



    companion object{
        @Volatile
        private var instance: FileManager? = null

        fun getInstance(): FileManager {
            // The volatile field is read without locking first; the synchronized block checks
            // again, so concurrent first calls still create only one instance.
            return instance ?: synchronized(FileManager::class.java) {
                instance ?: FileManager().also { instance = it }
            }
        }

    }

}
