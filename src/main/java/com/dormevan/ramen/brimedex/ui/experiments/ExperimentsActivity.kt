/*
 * Shows the current user's experiment segments in a dialog, using the OracleClient held in the
 * companion's static oracle field. That field must be set before the activity starts, otherwise
 * the activity finishes at once. The segments are fetched in lifecycleScope on the main
 * dispatcher, and the Either result picks one of three dialogs: an error message, a "not
 * segmented" message, or a list with one row per experiment. In every dialog, both the button and
 * dismissal call finishAffinity, so closing the dialog also closes this activity and the
 * activities beneath it in the same affinity.
 */
package com.dormevan.ramen.brimedex.ui.experiments

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.splice.video.editor.R
import dialogs.showMessageDialog
import base.functional.Either
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.oracle.api.OracleClient
import model.Experiment
import evdaro.ExperimentSegmentsUseCase

/**
 * The [ExperimentsActivity] is responsible for displaying the user's experiments to the user.
 */
class ExperimentsActivity : androidx.appcompat.app.AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.empty_activity)

        // The return leaves onCreate after finish(), so no use case is built and no coroutine is
        // launched.
        val oracle =  oracle ?: run {
            finish()
            return
        }

        val experiments = ExperimentSegmentsUseCase(oracle)

        // Because lifecycleScope is cancelled when the activity is destroyed, a fetch that is
        // still running cannot show a dialog on a destroyed activity.
        lifecycleScope.launch(Dispatchers.Main) {
            when (val segments = experiments.experiments()) {
                is Either.Error -> {
                    val adb = showMessageDialog(
                        this@ExperimentsActivity,
                        "Attention",
                        "Something went wrong: ${segments.error}.",
                        "OK",
                        onPositiveButtonClicked = {finishAffinity()}
                    )
                    // The dismiss listener covers back presses and outside taps, which would
                    // otherwise leave the blank empty_activity layout on screen.
                    adb.setOnDismissListener {finishAffinity()}
                }

                is Either.Success -> {
                    val experimentItems = segments.value

                    // A null list is treated the same as an empty one.
                    if (experimentItems.isNullOrEmpty()) {
                        val adb = showMessageDialog(
                            this@ExperimentsActivity,
                            "Attention",
                            "There are no compatible active experiments for the user. The user is not segmented in any experiment.",
                            "OK",
                            onPositiveButtonClicked = {finishAffinity()}
                        )
                        adb.setOnDismissListener {finishAffinity()}
                    } else {
                        MaterialAlertDialogBuilder(this@ExperimentsActivity, 0).apply {
                            setTitle("Experiment segments")
                            setPositiveButton("Ok") { _, _ ->
                                finishAffinity()
                            }
                            // Each Experiment becomes one text row. For example, a
                            // SegmentWithDetails named "A" with segment "B" and description "C"
                            // shows as "A: B - C". The null listener makes the rows display-only.
                            setItems(
                                experimentItems.map { exp ->
                                    when (exp) {
                                        is Experiment.SegmentWithDetails -> {
                                            "${exp.name}: ${exp.segment.name} - ${exp.segment.description}"
                                        }
                                        is Experiment.ExcludedExperiment -> {
                                            "${exp.name}: Inactive"
                                        }
                                        is Experiment.InvalidSegment -> {
                                            "${exp.name}: ${exp.segment.name} - Invalid"
                                        }
                                        is Experiment.NotSegmented -> {
                                            "${exp.name}: Not segmented"
                                        }
                                    }
                                }.toTypedArray(),
                                null
                            )
                            setOnDismissListener {
                                finishAffinity()
                            }
                            show()
                        }

                    }
                }
            }
        }
    }

    internal companion object {
        /**
         * Being static, this client outlives any single activity instance, and nothing in this
         * class clears it.
         */
        internal var oracle : OracleClient? = null
    }
}
