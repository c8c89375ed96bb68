/*
 * Forwards the result of an OkHttp download call to a Flowable emitter. A network failure deletes
 * the target file and passes on the IOException. A successful response is written to the target
 * with progress events and then completes. Any other outcome ends with a fixed error message.
 */
package com.fenvidor.core.file.download

import com.fenvidor.core.file.FileManager
import io.reactivex.FlowableEmitter
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.File
import java.io.IOException

class DownloadCallback internal constructor(
    private val target: File,
    private val emitter: FlowableEmitter<DownloadProgress>
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        target.delete()
        emitter.onError(e)
    }

    override fun onResponse(call: Call, response: Response) {
        if (response.isSuccessful) {
            try {
                FileManager.getInstance().writeResponseBody(response.body()!!, target, emitter)
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(Throwable("下载失败"))
            }
        } else {
            emitter.onError(Throwable("下载失败"))
        }
    }
}
