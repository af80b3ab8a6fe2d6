/*
 * Receives a clip selection carrying an optional ScaleAction, and offset changes.
 */
package app.timeline.clip

import app.ui.handlers.ScaleAction

interface ClipActionListener {

  fun onClipSelected(action: ScaleAction?)

  fun onOffsetChanged(offset: Int)
}
