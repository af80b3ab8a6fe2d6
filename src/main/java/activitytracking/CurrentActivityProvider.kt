/*
 * Supplies the activity currently available to callers, or null when there is none.
 */
package activitytracking

import android.app.Activity

interface CurrentActivityProvider {
    val activity: Activity?
}
