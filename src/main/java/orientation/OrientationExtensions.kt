package orientation

import android.app.Activity
import android.content.pm.ActivityInfo

/**
 * Keeps [activity] in portrait whatever the device's rotation.
 */
fun lockPortraitOrientation(activity: Activity) {
    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
}
