/*
 * Blocking download of a URL straight into a file, creating any missing parent folders first.
 */
package cache

import java.io.File
import java.net.URL

/**
 * Copies the content behind a URL into a cache file.
 */
internal object FileCopier {
    fun copy(url: String, file: File) {
        file.parentFile?.mkdirs()
        URL(url).openStream().use { input ->
            file.outputStream().use { output -> input.copyTo(output) }
        }
    }
}
