/*
 * Deferred action that, when invoked, renames the source file to the cache file.
 */
package com.selmetix.lib.web

import java.io.File

class CacheResourceRenameAction(private val sourceFile: File, private val cacheFile: File) : () -> Unit {
    override fun invoke() {
        sourceFile.renameTo(cacheFile)
    }
}
