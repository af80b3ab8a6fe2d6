/*
 * Returns the session info file in the app's internal files directory, building a new File on each
 * call without creating it.
 */
package app.session3

import android.content.Context
import java.io.File

internal class SessionInfoFileProvider(private val context: Context) : () -> File {
    override fun invoke(): File = File(context.filesDir, "sessionInfo.pb")
}
