/*
 * Holds the voice-recording toolbar view. init inflates and binds its layout and sets the surface
 * color, while the listener and renderedModel are only stored here for other code to use.
 */
package com.dormevan.splice.common.ui.editortoolbar.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.splice.video.editor.R
import app.ui.binding.VoiceRecordToolbarBinding
import app.clicklisteners.EditorToolbarActions
import app.toolbar.VoiceRecordToolbarUiModel

class VoiceRecordToolbarComponent(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    var renderedModel: VoiceRecordToolbarUiModel? = null
        internal set
    @JvmField internal var listener: EditorToolbarActions? = null

    internal val binding: VoiceRecordToolbarBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.component_voice_record_toolbar, this)
        binding = VoiceRecordToolbarBinding.bind(this)
        // Applied to this container itself after inflation, not to the inflated children.
        setBackgroundResource(R.color.surface)
    }

    fun setListener(listener: EditorToolbarActions) {
        this.listener = listener
    }
}
