package com.dormevan.ramen.brimedex.ui.ids

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ids.IdValueLabelMapper
import app.log.IdRepository
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.splice.video.editor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Secret-menu screen that lists the user's ids, one "name: value" line each. The companion
 * `concierge` must be set before launch, or the screen closes at once.
 */
class IDsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.empty_activity)

        val concierge = concierge ?: run {
            finish()
            return
        }

        lifecycleScope.launch(Dispatchers.Main) {
            val ids = concierge.getAllIds().map(IdValueLabelMapper)
            // Display only; any way the dialog closes also closes this activity.
            MaterialAlertDialogBuilder(this@IDsActivity, 0)
                .setTitle(getString(R.string.id_item))
                .setItems(ids.toTypedArray(), null)
                .setPositiveButton("Ok") { _, _ -> finish() }
                .setOnDismissListener { finish() }
                .show()
        }
    }

    companion object {
        /**
         * Static, so it must be set before the activity starts.
         */
        @JvmField
        var concierge: IdRepository? = null
    }
}
