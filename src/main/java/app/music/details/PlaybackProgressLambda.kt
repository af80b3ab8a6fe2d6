/*
 * Copies player progress and duration, in microseconds, into the view model's state only when the
 * change is large enough.
 */
package app.music.details

import kotlin.math.abs

internal class PlaybackProgressLambda(
    private val viewModel: MusicCollectionDetailsViewModel,
) : Function2<Long, Long, Unit> {
  override fun invoke(progressMicros: Long, durationMicros: Long) {
    // Does nothing until the view model has state.
    val state = viewModel.state ?: return
    val duration = durationMicros.toFloat()
    // For example, with a duration of 100,000,000 and a stored progress of 40,000,000, the ratio
    // is 0.4. A new progress of 40,400,000 differs by 0.004 and is dropped.
    val previousRatio = state.playbackState.playbackProgressMicros / duration
    val progress = progressMicros.toFloat()

    // Skips changes below 0.5% of the duration, except close to the end of the track.
    if ((duration - progress) / duration <= 0.005F ||
        abs(progress / duration - previousRatio) > 0.005F) {
      val playbackState =
          state.playbackState.copy(
              playbackProgressMicros = progressMicros,
              playbackDurationMicros = durationMicros)

      viewModel.updateState(state.copy(playbackState = playbackState))
    }
  }
}
