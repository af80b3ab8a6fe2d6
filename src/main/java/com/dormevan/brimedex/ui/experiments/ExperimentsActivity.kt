/*
 * Shows the user's experiment segments in a dialog, then closes. On creation it fetches segments
 * from SegmentExperimentsSource in a coroutine started on Dispatchers.Main. It shows an error
 * dialog for an Invalid result, a notice when the list is null or empty, or otherwise one row per
 * segment. Each dialog finishes the activity when confirmed, dismissed or cancelled, and pausing
 * also finishes it.
 */
package com.dormevan.brimedex.ui.experiments

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.splice.video.editor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lib.common.base.result.Result
import lib.common.secretmenu.experiments.segments.SegmentExperimentsSource
import lib.common.secretmenu.experiments.segments.model.Segment

internal class ExperimentsActivity: AppCompatActivity() {
  private val segments = SegmentExperimentsSource()
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.empty_activity)

    // lifecycleScope cancels this coroutine when the activity is destroyed.
    lifecycleScope.launch(Dispatchers.Main) {
      when (val chosen = segments.fetchSegments()) {
        is Result.Invalid -> {
          val builder = MaterialAlertDialogBuilder(this@ExperimentsActivity)
            .setTitle("Attention")
            .setMessage("Something went wrong: ${chosen.error}.")
            .setPositiveButton("OK") { _, _ -> finish() }
          builder.show()
            .apply { setOnDismissListener { finish() } }
        }
        is Result.Valid -> {
          if (chosen.value.isNullOrEmpty()) {
            val builder = MaterialAlertDialogBuilder(this@ExperimentsActivity)
              .setTitle("Attention")
              .setMessage("There are no compatible active experiments for the user. The user is not segmented in any experiment.")
              .setPositiveButton("OK") { _, _ -> finish() }
            builder.show().apply {
              setOnDismissListener { finish() }
            }
          } else {
            // Each segment maps to one text row, e.g. an active segment becomes its name, a colon,
            // then the experiment name and group.
            val items = chosen.value!!.map {
              when (it) {
                is Segment.Active -> "${it.name()}: ${it.experiment.name} - ${it.experiment.group}"
                is Segment.Inactive -> "${it.name()}: Inactive"
                is Segment.NotSegmented -> "${it.name()}: Not segmented"
                is Segment.Invalid -> "${it.name()}: ${it.experiment.name} - Invalid"
              }
            }.toTypedArray()

            val builder = MaterialAlertDialogBuilder(this@ExperimentsActivity)
              .setTitle("Experiment segments")
              .setPositiveButton("Ok") { _, _ ->
                finish()
              }
              .setItems(items, null)
              .setOnCancelListener { finish() }

            builder.show()
          }
        }
      }
    }
  }

  override fun onPause() {
    super.onPause()
    // Finishing on pause means the screen never lingers in the background, so opening it again
    // fetches the segments anew.
    finish()
  }

  private companion object {
    const val NO_VALUE = 0
  }
}
