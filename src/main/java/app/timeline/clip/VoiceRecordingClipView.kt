/*
 * A frame layout whose only setup is the voice-recording clip background drawable, set at
 * construction.
 */
package app.timeline.clip

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.splice.video.editor.R

class VoiceRecordingClipView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : FrameLayout(context, attrs, defStyleAttr) {
        init {
            setBackgroundResource(R.drawable.bg_voice_recoring_clip)
        }
    }
