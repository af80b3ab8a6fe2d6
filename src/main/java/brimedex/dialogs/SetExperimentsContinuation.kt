/*
 * Sends the collected forced segments to the use case and reports the outcome. On success a toast
 * confirms the change and ExitActivity is launched. On error the error's text is shown in a toast.
 * The activity finishes in both cases, after the result is handled.
 */
package brimedex.dialogs

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.dormevan.ramen.brimedex.ui.ExitActivity
import com.dormevan.ramen.brimedex.ui.setsegment.SetSegmentActivity
import base.functional.Either
import evdaro.ForcedSegmentApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun setExperimentsContinuation(
    activity: SetSegmentActivity,
    useCase: ForcedSegmentApi
) {

    // segmentCounts is passed as it stands at this moment, and the call suspends until the use
    // case returns a result.
    useCase.forceSegment(activity.segmentCounts).let {
        when (it) {
            is Either.Success -> {
                val message = "Experiment segments changed."
                val duration = Toast.LENGTH_SHORT
                val t = Toast.makeText(activity.applicationContext, message, duration)
                t.show()
                ExitActivity.launch(activity.applicationContext)
            }
            is Either.Error -> {
                val message = "${it.error}"
                val duration = Toast.LENGTH_SHORT
                val t = Toast.makeText(activity.applicationContext, message, duration)
                t.show()
            }
        }
    }
    activity.finish()
}

/**
 * Runs [setExperimentsContinuation] in the activity's lifecycle scope, on Main since it shows
 * toasts.
 */
fun launchSetExperiments(activity: SetSegmentActivity, useCase: ForcedSegmentApi) {
    activity.lifecycleScope.launch(Dispatchers.Main) { setExperimentsContinuation(activity, useCase) }
}
