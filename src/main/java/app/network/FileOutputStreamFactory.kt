/*
 * Opens files for writing behind a replaceable factory used by downloads.
 */
package app.network

import java.io.FileOutputStream

interface FileOutputStreamFactory {

    fun openOutputStream(path: String): FileOutputStream
}
