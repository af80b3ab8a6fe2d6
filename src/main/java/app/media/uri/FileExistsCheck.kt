/*
 * Opens the path for reading and closes it; failures throw.
 */
package app.media.uri

import java.io.File
import java.io.FileInputStream

class FileExistsCheck(private val path: String) : () -> Boolean {
    override fun invoke(): Boolean = FileInputStream(File(path)).use { true }
}
