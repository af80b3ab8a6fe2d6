/*
 * Renames the audio file to the text in a fragment result. A bundle without that text does
 * nothing.
 */
package app.music.details

import android.os.Bundle
import com.dormevan.splice.music.MusicFragment

internal class RenameResultLambda(
    private val fragment: MusicFragment,
    private val audioFileId: String,
) : Function2<String, Bundle, Unit> {
  override fun invoke(requestKey: String, bundle: Bundle) {
    bundle.getString("result_key_text")?.let { fragment.viewModel.renameAudioFile(audioFileId, it) }
  }
}
