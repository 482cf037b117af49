/*
 * Copies a URL's content into a file as a Callable, turning any exception into a false result
 * instead of throwing.
 */
package cache

import logging.Logger
import java.io.File
import java.util.concurrent.Callable

/**
 * A task to cache a file from a URL.
 */
internal class FileCacheTask(private val file: File, private val url: String) : Callable<Boolean> {
    override fun call(): Boolean {
        return try {
            FileCopier.copy(url, file)
            Logger.d("Cache a file from $url to ${file.absolutePath}")
            // Reached only when the copy did not throw.
            true
        } catch (e: Exception) {
            Logger.e(6, "Failed to cache file at $url", e.cause)
            false
        }
    }
}
