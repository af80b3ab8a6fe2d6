/*
 * When invoked, opens the fragment's file picker limited to audio MIME types.
 */
package app.music.details

import com.dormevan.splice.music.MusicFragment

internal class PickAudioLambda(
    private val fragment: MusicFragment,
) : Function0<Unit> {
  override fun invoke() {
    fragment.importAudioFilesLauncher.launch(arrayOf("audio/*"), null)
  }
}
