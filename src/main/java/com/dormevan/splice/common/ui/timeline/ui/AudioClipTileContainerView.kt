/*
 * Supplies ClipTileLayout with the two views of an audio clip row in a two-frame layout. The
 * content view goes into the top frame, and the clip tile view goes into the bottom frame with
 * BOTTOM stacking. Both views use wrap-content width and match-parent height. Each create method
 * adds its new view to its frame. Each bind method removes the given view from that frame if it is
 * a child there, and otherwise does nothing.
 */
package com.dormevan.splice.common.ui.timeline.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.splice.video.editor.R
import app.ui.binding.FramePairBinding
import app.timeline.state.VerticalPosition
import app.timeline.clip.ClipTileLayout
import app.timeline.clip.ClipTileView

internal class AudioClipTileContainerView constructor(
    context: Context,
    attrs: AttributeSet?
) : ClipTileLayout(context, attrs, 0) {

    private var binding: FramePairBinding

    init {
        // Attaches the two frames to this layout before FramePairBinding looks them up.
        LayoutInflater.from(context).inflate(R.layout.audio_clip_tile_container_view, this)
        binding = FramePairBinding.bind(this)
    }

    override fun createContentView(): View {
        return RelativeLayout(binding.topFrame.context).apply {
            layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT)
        }.also {
            binding.topFrame.addView(it)
        }
    }

    override fun createClipTileView(): ClipTileView {
        return ClipTileView(context).apply {
            layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT)
            stackingDirection = VerticalPosition.BOTTOM
        }.also {
            binding.bottomFrame.addView(it)
        }
    }

    override fun bindContentView(view: View) {
        // indexOfChild returns -1 when the view is not in the top frame; only a view found there
        // is removed.
        if (binding.topFrame.indexOfChild(view) != -1) {
            binding.topFrame.removeView(view)
        }
    }

    override fun bindClipTileView(view: ClipTileView) {
        // Same check for the bottom frame and the tile view.
        if (binding.bottomFrame.indexOfChild(view) != -1) {
            binding.bottomFrame.removeView(view)
        }
    }
}
