/*
 * Resolves a Uri to a local File when the Observable is subscribed. A file Uri maps straight to
 * its path. A content Uri is copied through the ContentResolver into a new file in the external
 * cache. Any other scheme emits nothing before completing.
 */
package com.fenvidor.core.file

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.File
import java.io.FileOutputStream

internal class UriFileSubscriber(
    private val uri: Uri,
    private val context: Context
) : ObservableOnSubscribe<File> {

    override fun subscribe(emitter: ObservableEmitter<File>) {
        when (uri.scheme) {
            "file" -> emitter.onNext(File(uri.path))
            "content" -> {
                val contentResolver = context.contentResolver

                // The name is the current time in milliseconds followed by the extension that
                // MimeTypeMap maps from the resolver's MIME type, e.g. <millis>.jpg for
                // image/jpeg.
                val filename =
                    "${System.currentTimeMillis()}.${MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri))}"

                val inputStream = contentResolver.openInputStream(uri)
                val outputFile = File(context.externalCacheDir!!.absolutePath, filename)
                val outputStream = FileOutputStream(outputFile)

                inputStream!!.copyTo(outputStream)

                outputStream.flush()
                outputStream.close()
                inputStream.close()

                emitter.onNext(outputFile)
            }
        }
        emitter.onComplete()
    }
}
