/*
 * Byte counts for one download; downloadedBytes is updated in place as data arrives.
 */
package com.fenvidor.core.file.download

class DownloadProgress(
    val totalBytes: Long,
    var downloadedBytes: Long
)
