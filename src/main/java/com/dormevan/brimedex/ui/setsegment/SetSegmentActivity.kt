/*
 * Loads the experiments for the current user and shows them in a picker dialog with Save and
 * Cancel buttons. When no experiments come back or loading fails, an "Attention" dialog is shown
 * instead. Every dialog's buttons and dismissal call finish, and pausing does too, so the activity
 * only exists while a dialog is up.
 */
package com.dormevan.brimedex.ui.setsegment

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.splice.video.editor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import shared.sdk.common.result.ExperimentsResult
import shared.sdk.secretmenu.experiments.data.SegmentExperimentsSource
import shared.sdk.secretmenu.experiments.data.model.ExperimentItem
import shared.sdk.secretmenu.ui.segment.DismissFinishListener
import shared.sdk.secretmenu.ui.segment.ExperimentSelectionListener
import unnamed.ExperimentDialogClickListener

internal class SetSegmentActivity : AppCompatActivity() {

    companion object {
        /**
         * Takes the activity as a parameter because it lives in the companion and has no instance
         * of its own.
         */
        private fun showExperimentsDialog(
            activity: SetSegmentActivity,
            experiments: List<ExperimentItem>
        ) {
            // Placeholder entries are dropped, and this same filtered list feeds both the labels
            // and the selection listener, so a tap at index i refers to list[i].
            val list = experiments.filter { it !is ExperimentItem.Placeholder }
            MaterialAlertDialogBuilder(activity).apply {
                setTitle("Experiments")
                // Save and Cancel share one listener class and differ only in the integer passed
                // to it.
                setPositiveButton("Save", ExperimentDialogClickListener(0, activity))
                setNegativeButton("Cancel", ExperimentDialogClickListener(1, activity))
                setOnDismissListener(DismissFinishListener(activity))
                val array = list.map { it.displayName() }.toTypedArray()
                setItems(array, ExperimentSelectionListener(activity, list))

                setCancelable(false)
                show()
            }
        }
    }

    private val experimentsSource: SegmentExperimentsSource = SegmentExperimentsSource()
    private val segmentsByName = mutableMapOf<String, Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.empty_activity)

        lifecycleScope.launch(Dispatchers.Main) {
            // The load runs in lifecycleScope, so it is cancelled if the activity is destroyed
            // before the result arrives.
            when (val result = experimentsSource.loadExperiments()) {
                is ExperimentsResult.Success -> {
                    val results = result.experiments
                    // A null list and an empty list are treated the same, as a user with no
                    // experiments.
                    if (results == null || results.isEmpty()) {
                        MaterialAlertDialogBuilder(this@SetSegmentActivity).setTitle("Attention")
                            .setMessage(
                                "There are no compatible active experiments for the user. " +
                                        "The user is not segmented in any experiment."
                            )
                            .setPositiveButton("OK") { _, _ -> finish() }
                            .setOnDismissListener { finish() }.show()

                    } else {
                        showExperimentsDialog(this@SetSegmentActivity, results)
                    }
                }

                is ExperimentsResult.Error -> {
                    // The message embeds the error's string form so the cause is visible in the
                    // dialog.
                    MaterialAlertDialogBuilder(this@SetSegmentActivity).setTitle("Attention")
                        .setMessage("Something went wrong: ${result.error}.")
                        .setPositiveButton("OK") { _, _ -> finish() }
                        .setOnDismissListener { finish() }.show()
                }
            }
        }
    }

    /**
     * Pausing ends the activity.
     */
    override fun onPause() {
        super.onPause()
        finish()
    }
}
