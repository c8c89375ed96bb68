/*
 * Lets callers use FileManager under the util package's FileUtil name.
 */
package com.fenvidor.core.util

typealias FileUtil = com.fenvidor.core.file.FileManager
