/*
 * Builds the error message for a view type the audio file adapter cannot create.
 */
package app.music.ui

import kotlin.jvm.internal.Lambda

class MusicAudioFileUnsupportedViewType(val viewType: Int) : Lambda<Any>(0), () -> Any {
    
    override fun invoke(): Any = "How did you end up here? ViewType $viewType is not supported."
    
}
