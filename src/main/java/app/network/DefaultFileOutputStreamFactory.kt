/*
 * Opens files for writing, always truncating any existing content.
 */
package app.network

import java.io.FileOutputStream

object DefaultFileOutputStreamFactory : FileOutputStreamFactory {

    override fun openOutputStream(path: String): FileOutputStream {
        return FileOutputStream(path, false)
    }
}
