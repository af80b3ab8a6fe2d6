/*
 * Supplies ClipTileLayout with the views of an overlay clip row. The content view goes into the
 * left frame, and the clip tile view goes into the right frame with TOP stacking. Both use
 * wrap-content width and match-parent height. Create methods add the new view to its frame. Bind
 * methods remove the given view from that frame only when it is already a child there.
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
import app.ui.binding.FrameContentBinding
import app.timeline.state.VerticalPosition
import app.timeline.clip.ClipTileLayout
import app.timeline.clip.ClipTileView

internal class OverlayClipTileContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ClipTileLayout(context, attrs, 0) {
    private var binding: FrameContentBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.overlay_clip_tile_container_view, this)
        // Binding after inflation finds the left and right frames attached to this layout.
        binding = FrameContentBinding.bind(this)
    }

    override fun createContentView(): View {
        return RelativeLayout(binding.leftFrame.context).apply {
            layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT)
        }.also {
            binding.leftFrame.addView(it)
        }
    }

    override fun createClipTileView(): ClipTileView {
        return ClipTileView(context).apply {
            layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT)
            stackingDirection = VerticalPosition.TOP
        }.also {
            binding.rightFrame.addView(it)
        }
    }

    override fun bindContentView(view: View) {
        // -1 means the view is not a child of the left frame, and the call does nothing.
        if (binding.leftFrame.indexOfChild(view) != -1) {
            binding.leftFrame.removeView(view)
        }
    }

    override fun bindClipTileView(view: ClipTileView) {
        // Same check for the right frame and the tile view.
        if (binding.rightFrame.indexOfChild(view) != -1) {
            binding.rightFrame.removeView(view)
        }
    }
}
