/*
 * Accepts only directories, so a listing keeps just subdirectories.
 */
package cache

import java.io.File
import java.io.FileFilter

object DirectoryFilter : FileFilter {
    override fun accept(file: File): Boolean {
        return file.isDirectory
    }
}
