/*
 * Keeps a reference to the most recently resumed activity by registering lifecycle callbacks on
 * the application when the tracker is constructed. A resume stores that activity and a pause
 * clears it, so the field is null between a pause and the next resume. All other lifecycle events
 * are ignored.
 */
package activitytracking

import android.app.Activity
import android.app.Application
import android.os.Bundle

public class CurrentActivityTracker(
    application: Application,
) : CurrentActivityProvider {
    override var activity: Activity? = null
        private set

    init {
        application.registerActivityLifecycleCallbacks(
            object : Application.ActivityLifecycleCallbacks {

                override fun onActivityResumed(activity: Activity) {
                    this@CurrentActivityTracker.activity = activity
                }

                override fun onActivityPaused(activity: Activity) {
                    // The identity check stops a late pause from another activity from clearing a
                    // newer activity that has already resumed.
                    if (activity == this@CurrentActivityTracker.activity) this@CurrentActivityTracker.activity = null
                }

                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

                override fun onActivityStarted(activity: Activity) = Unit

                override fun onActivityStopped(activity: Activity) = Unit

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

                override fun onActivityDestroyed(activity: Activity) = Unit
            }
        )
    }
}
