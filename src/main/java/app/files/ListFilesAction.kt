/*
 * Lists the absolute paths of entries in overrideDir and internalStorageRootDir, override entries
 * first. A missing or unreadable directory, for which listFiles returns null, contributes nothing.
 */
package app.files

internal class ListFilesAction(private val repository: BaseFileRepository) : () -> List<String> {
    override fun invoke(): List<String> {
        val rootFiles =
            repository.internalStorageRootDir.listFiles()?.let(repository::toAbsolutePaths).orEmpty()
        val overrideFiles =
            repository.overrideDir?.listFiles()?.let(repository::toAbsolutePaths).orEmpty()
        return overrideFiles + rootFiles
    }
}
