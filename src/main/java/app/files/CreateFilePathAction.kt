/*
 * Creates the repository's directory if needed and returns the absolute path for getFileName
 * inside it, without creating the file.
 */
package app.files

import java.io.File

internal class CreateFilePathAction(private val repository: FilePathRepository) :
    () -> String {
    override fun invoke(): String {
        repository.dir.mkdirs()
        return File(repository.dir, repository.getFileName()).absolutePath
    }
}
