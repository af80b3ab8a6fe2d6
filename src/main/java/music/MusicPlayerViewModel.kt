/*
 * On creation, the view model fetches one search result and steps through the track's length in
 * 100 ms ticks, pushing a fresh MusicPlayerState each time with an advancing playhead and
 * elapsed-time label; no audio is played here, and the empty setup adds nothing.
 */
package music

import androidx.lifecycle.viewModelScope
import app.util4.formatDuration
import base.functional.getOrNull
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mvi.StoreViewModel
import player.state.PlayButtonState
import music.repository.MusicRepository
import app.timeline.state.WaveformViewManagerState
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.seconds

class MusicPlayerViewModel(private val musicRepository: MusicRepository) :
    StoreViewModel<MusicPlayerState, MusicPlayerAction>() {

    init {
        // Load the music list
        viewModelScope.launch {

            // Load the first music file
            val searchedSongList = musicRepository
                .getSearchResults("feels cold", 1, 1)
                .getOrNull()
                ?: return@launch
            // Stops here if the search returned no songs.
            val track = searchedSongList.songs.firstOrNull() ?: return@launch
            // A zero duration would make durationUs zero, and the first tick's 0 / 0 division
            // would give NaN, so such tracks are skipped.
            if (track.durationSec == 0) return@launch
            // Whole seconds become microseconds through Int.seconds, e.g. 180 s becomes
            // 180,000,000 µs.
            val durationUs = with(track.durationSec) {
                seconds.inWholeMicroseconds
            }
            // For 180 s, i runs 0, 100, ..., 180000, which is 1801 ticks.
            for (i in 0..track.durationSec * 1000 step 100) {
                // i is in milliseconds, so times 1000 gives microseconds over the total: at 180 s,
                // i = 90000 gives 90,000,000 / 180,000,000 = 0.5, and the last tick gives exactly
                // 1.
                val playheadFraction = i * 1000f / durationUs.toFloat()
                val totalDuration = formatDuration(
                    track.durationSec.toLong(),
                    TimeUnit.SECONDS,
                    2
                )
                val currentPlayTime =
                    formatDuration(i.toLong(), TimeUnit.MILLISECONDS, 2)
                val audioTitle = track.title
                val artistName = track.artists.joinToString()
                // Built from identical arguments on every tick, so between states only the labels,
                // playhead and button fraction change.
                val wvmState = WaveformViewManagerState(
                    track.soundwaveUrl,
                    0,
                    durationUs,
                    1.0,
                    1.0
                )
                updateState(
                    MusicPlayerState(
                        durationLabel = totalDuration,
                        currentPlaybackLabel = currentPlayTime,
                        playHeadProgress = playheadFraction,
                        musicPlayerButton = PlayButtonState(playheadFraction, 1),
                        waveformViewManagerState = wvmState,
                        audioTitle = audioTitle,
                        artistName = artistName
                    )
                )
                // Matches the 100 ms step so the elapsed label follows wall-clock time; cancelling
                // viewModelScope ends the loop here.
                delay(100)
            }
        }
    }

    override fun setup() {
    }
}
