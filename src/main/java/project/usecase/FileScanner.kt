/*
 * Declares one suspending scan call that takes a file path.
 */
package project.usecase

public interface FileScanner {
    public suspend fun scan(path: String)
}
