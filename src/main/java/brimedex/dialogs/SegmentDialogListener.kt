/*
 * Opens a segment picker for the experiment tapped in a list dialog. The experiment's subtype
 * decides its current segment, its display label and the segments it can choose from. A choice
 * already stored in activity.segmentCounts takes precedence over the experiment's own segment. A
 * non-cancelable dialog with a read-only drop-down shows the options. Confirming hands the last
 * picked position and text to SegmentSelectionCallback, and cancelling goes to
 * ExperimentsClickListener.
 */
package brimedex.dialogs

import android.content.DialogInterface
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import com.dormevan.ramen.brimedex.ui.setsegment.SetSegmentActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.splice.video.editor.R
import evdaro.ForcedSegmentApi
import model.Experiment
import model.Experiment.SegmentWithDetails
import model.Experiment.ExcludedExperiment
import model.Experiment.InvalidSegment
import model.Experiment.NotSegmented

class SegmentDialogListener(
    private val activity: SetSegmentActivity,
    private val useCase: ForcedSegmentApi,
    private val experiments: List<Experiment>
    ) : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, index: Int)  {
            // The index is the tapped row, so experiments must be in the same order as the rows
            // shown.
            val experiment = experiments[index]
            val title = experiment.name
            // A stored choice wins; if there is none, NotSegmented yields null.
            val currentSegment: Int? = activity.segmentCounts[title] ?: when (experiment) {
                is SegmentWithDetails -> experiment.segment.id
                is ExcludedExperiment -> experiment.segment.id
                is NotSegmented -> null
                is InvalidSegment -> experiment.segment.id
            }
            var currentLabel: String = when (experiment) {
                is SegmentWithDetails -> experiment.segment.name
                is ExcludedExperiment -> experiment.segment.name
                is NotSegmented -> "Not segmented"
                is InvalidSegment -> "Invalid"
            }
            // ExcludedExperiment offers no segments, so its drop-down is empty; if two segments
            // share a name, toMap keeps the later one.
            val segmentIds: Map<String, Int> = when (experiment) {
                is SegmentWithDetails -> experiment.segments.map { it.name to it.id }.toMap()
                is ExcludedExperiment -> emptyMap()
                is NotSegmented -> experiment.segments.map { it.name to it.id }.toMap()
                is InvalidSegment -> experiment.segments.map { it.name to it.id }.toMap()
            }
            val options = segmentIds.map { "${it.value} - ${it.key}" }
            if (currentSegment != null) {
                // Stored value 3 with a segment B of id 3 gives the label 3 - B; with no stored
                // value, or one matching no id, the experiment's own segment name is used.
                val forcedName = if (activity.segmentCounts[title] != null) {
                    segmentIds.entries.firstOrNull { it.value == currentSegment }?.key
                } else null
                currentLabel = "$currentSegment - ${forcedName ?: currentLabel}"
            }

            val onSegmentSelected = SegmentSelectionCallback(activity, title, useCase, experiments)
            val cancelText = activity.getString(R.string.cancel)
            val onCancel = ExperimentsClickListener(activity, useCase, experiments)

            var selection = Pair<Int?, String?>(null, null)
            val builder = MaterialAlertDialogBuilder(activity, 0)
            builder.setCancelable(false)
            builder.setMessage("Select the new segment below")
            builder.setTitle(title)
            val view = activity.layoutInflater.inflate(R.layout.drop_down_alert_dialog, null)
            (view.findViewById<View>(R.id.dropDownLayout) as TextInputLayout).hint = "Segment"
            val dropDown = view.findViewById<View>(R.id.dropDownList) as AutoCompleteTextView
            dropDown.setAdapter(ArrayAdapter(activity, R.layout.drop_down_item, options))
            // read-only drop-down
            dropDown.inputType = 0
            // The false argument stops the adapter from filtering the options by this text.
            dropDown.setText(currentLabel, false)
            // Until the user picks an item, confirming sends position 0 with the shown label.
            selection = Pair(0, currentLabel)
            dropDown.setOnItemClickListener { _, _, position, _ ->
                selection = Pair(position, options[position])
            }
            builder.setView(view)
            // The list position, not the segment id, is what goes out as the value.
            builder.setPositiveButton("Set segment") { dialog, which ->
                onSegmentSelected.onAction(dialog, which, selection.first, selection.second.orEmpty())
            }
            builder.setNegativeButton(cancelText, onCancel)
            builder.create().show()
        }

    }
