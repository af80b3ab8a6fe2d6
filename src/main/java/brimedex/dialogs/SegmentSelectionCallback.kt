/*
 * Stores the picked value under the experiment's title in activity.segmentCounts, or shows a toast
 * when the value is null, and then calls showSegmentPicker again with the same arguments.
 */
package brimedex.dialogs

import app.ui.OnDialogActionWithValueListener
import android.content.DialogInterface
import android.widget.Toast
import com.dormevan.ramen.brimedex.ui.setsegment.SetSegmentActivity
import evdaro.ForcedSegmentApi
import model.Experiment

class SegmentSelectionCallback(
    private val activity: SetSegmentActivity,
    private val title: String,
    private val useCase: ForcedSegmentApi,
    private val experiments: List<Experiment>
) : OnDialogActionWithValueListener {
    override fun onAction(dialog: DialogInterface, which: Int, value: Int?, id: String) {
        value?.run {
            // The assignment makes run return Unit, which is non-null, so the toast branch runs
            // only for a null value.
            activity.segmentCounts[title] = value
        } ?: kotlin.run {
            val message = "Selected segment is not valid"
            val duration = Toast.LENGTH_SHORT
            val t = Toast.makeText(activity.applicationContext, message, duration)
            t.show()
        }
        activity.showSegmentPicker(useCase, experiments)
    }
}
