/*
 * Builds a VoiceRecordingNameGenerator from the Koin Android context and the prefix string
 * resource for voice recording names.
 */
package app.di.definitions

import com.splice.video.editor.R
import me.VoiceRecordingNameGenerator
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VoiceRecordingDefinition : (Scope, ParametersHolder) -> VoiceRecordingNameGenerator {
  override fun invoke(scope: Scope, parameters: ParametersHolder): VoiceRecordingNameGenerator {
    val context = scope.androidContext()
    return VoiceRecordingNameGenerator(
        context = context,
        prefixResId = R.string.voice_recording_name_prefix,
    )
  }
}
