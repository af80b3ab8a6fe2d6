package datastore

import android.content.Context
import java.io.File

/**
 * The file of the debug events' data store, in the app's files dir.
 */
class DataStoreFileProvider(private val context: Context) : () -> File {
    override fun invoke(): File = File(context.filesDir, "datastore/ralvolix_data.pb")
}
