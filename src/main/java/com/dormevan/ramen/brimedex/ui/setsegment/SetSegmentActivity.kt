/*
 * Lets a user pick an experiment segment. It loads experiments through an
 * ExperimentSegmentsUseCase built on the companion's OracleClient, which must be set before
 * launch. The load runs in lifecycleScope. A null or empty list, or an error, leads to a message
 * dialog whose dismissal finishes the activity. Otherwise a picker lists only experiments that are
 * not ExcludedExperiment, and its item and Save listeners get the use case as a ForcedSegmentApi.
 */
package com.dormevan.ramen.brimedex.ui.setsegment

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.app.AppCompatActivity
import dialogs.showMessageDialog
import base.functional.Either
import com.splice.video.editor.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import model.Experiment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.oracle.api.OracleClient
import brimedex.dialogs.CloseClickListener
import brimedex.dialogs.FinishClickListener
import brimedex.dialogs.FinishOnDismissListener
import brimedex.dialogs.FinishOnDismissListener2
import brimedex.dialogs.SegmentDialogListener
import brimedex.dialogs.SetSegmentCancelListener
import brimedex.dialogs.UseCaseClickListener
import evdaro.ExperimentSegmentsUseCase
import evdaro.ForcedSegmentApi

class SetSegmentActivity : AppCompatActivity() {

    companion object {
        /**
         * Store Oracle instance
         */
        @JvmField
        var oracle: OracleClient? = null
    }

    @JvmField
    val segmentCounts = mutableMapOf<String, Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.empty_activity)
        // With no client there is nothing to query, so the activity closes without showing a
        // dialog.
        if (oracle == null) {
            finish()
        } else {
            val useCase = ExperimentSegmentsUseCase(oracle!!)

            lifecycleScope.launch(Dispatchers.Main) {

                when (val result = useCase.experiments()) {
                    is Either.Success -> {
                        // Null and empty lists are handled the same way, with an informational
                        // dialog instead of an empty picker.
                        if (result.value.isNullOrEmpty()) {
                            this@SetSegmentActivity.showMessageDialog(
                                "Attention",
                                "There are no compatible active experiments for the user. The user is not segmented in any experiment.",
                                "OK",
                                CloseClickListener(this@SetSegmentActivity)
                            ).setOnDismissListener(FinishOnDismissListener2(this@SetSegmentActivity))
                        } else {
                            // The list is non-null here because isNullOrEmpty returned false.
                            showSegmentPicker(useCase, result.value)
                        }
                    }
                    is Either.Error -> {
                        // The message embeds the error's string form directly.
                        this@SetSegmentActivity.showMessageDialog(
                            "Attention",
                            "Something went wrong: ${result.error}.",
                            "OK",
                            FinishClickListener(this@SetSegmentActivity)
                        ).setOnDismissListener(FinishOnDismissListener(this@SetSegmentActivity))
                    }
                }
            }
        }
    }

    /**
     * Shows a dialog listing the experiments that are not excluded.
     *
     * @param oracle The segment API handed to the dialog listeners
     * @param experiments The list of experiments
     */
    fun showSegmentPicker(oracle: ForcedSegmentApi, experiments: List<Experiment>) {
        // The original order is kept, so item index i in the dialog matches
        // nonExcludedExperiments[i], which SegmentDialogListener receives.
        val nonExcludedExperiments = mutableListOf<Experiment>()

        for (experiment in experiments) {
            if (experiment !is Experiment.ExcludedExperiment) {
                nonExcludedExperiments.add(experiment)
            }
        }

        // Example: [A, excluded B, C] shows A and C, and tapping index 1 maps to C. Inside this
        // method the parameter oracle shadows the companion property. The dialog is
        // non-cancelable, so back presses and outside taps do not close it.
        MaterialAlertDialogBuilder(this@SetSegmentActivity, 0)
            .setTitle("Experiments")
            .setPositiveButton("Save", UseCaseClickListener(this@SetSegmentActivity, oracle))
            .setNegativeButton("Cancel", FinishClickListener(this@SetSegmentActivity))
            .setOnCancelListener(SetSegmentCancelListener(this@SetSegmentActivity))
            .setItems(
                nonExcludedExperiments.map { e -> e.label() }.toTypedArray(),
                SegmentDialogListener(this@SetSegmentActivity, oracle, nonExcludedExperiments)
            )
            .setCancelable(false)
            .create()
            .show()
    }
}
