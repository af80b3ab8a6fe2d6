/*
 * Removes the file at one path when invoked, for use with runSafeIo.
 */
package app.files

import java.io.File

internal class DeleteFileAction(private val path: String) : () -> Unit {
    override fun invoke() {
        File(path).delete()
    }
}
