package start

import android.media.AudioTrack
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack
import java.nio.ByteBuffer

/**
 * The test runner's audio output at the pace of the test's clock (SystemClock, which [playFor] and [Screen.settle] move
 * on), for tests that play a song (`@Config(shadows = [PacedAudioTrack::class])`). Robolectric's own track counts every
 * written frame as played at once, so a player could run a minute ahead of its loading within milliseconds and then wait
 * for data forever. Here the playback head moves only while the track plays, by the clock's time at its sample rate and
 * never past what was written, and a write takes no more than the track's buffer has room for (the writer keeps the
 * rest, as on a device).
 */
@Implements(AudioTrack::class)
class PacedAudioTrack : ShadowAudioTrack() {

    @RealObject
    private lateinit var track: AudioTrack

    private var writtenFrames = 0L
    private var playedFrames = 0L

    /** The clock's time up to which [playedFrames] is counted, or -1 while the track is not playing. */
    private var playingSince = -1L

    /** Counts the frames played since the last call. */
    private fun advance() {
        val now = SystemClock.uptimeMillis()
        if (playingSince >= 0) {
            playedFrames = minOf(writtenFrames, playedFrames + (now - playingSince) * track.sampleRate / 1000)
            playingSince = now
        }
    }

    /** [size] cut to the whole frames the buffer has room for. */
    private fun room(size: Int): Int = synchronized(this) {
        advance()
        val frameSize = track.format.frameSizeInBytes
        val free = native_get_buffer_size_frames() - (writtenFrames - playedFrames)
        minOf(size / frameSize.toLong(), free).coerceAtLeast(0).toInt() * frameSize
    }

    private fun wrote(bytes: Int): Int = synchronized(this) {
        if (bytes > 0) writtenFrames += bytes / track.format.frameSizeInBytes
        bytes
    }

    @Implementation
    override fun getPlaybackHeadPosition(): Int = synchronized(this) {
        advance()
        playedFrames.toInt()
    }

    @Implementation
    override fun play() {
        super.play()
        synchronized(this) { if (playingSince < 0) playingSince = SystemClock.uptimeMillis() }
    }

    @Implementation
    protected fun native_pause() = synchronized(this) {
        advance()
        playingSince = -1
    }

    @Implementation
    override fun flush() = synchronized(this) {
        super.flush()
        writtenFrames = 0
        playedFrames = 0
    }

    @Implementation(minSdk = 29)
    override fun native_write_native_bytes(buffer: ByteBuffer, position: Int, sizeInBytes: Int, format: Int, isBlocking: Boolean): Int =
        wrote(super.native_write_native_bytes(buffer, position, room(sizeInBytes), format, isBlocking))

    @Implementation
    override fun native_write_byte(data: ByteArray, offset: Int, sizeInBytes: Int, format: Int, isBlocking: Boolean): Int =
        wrote(super.native_write_byte(data, offset, room(sizeInBytes), format, isBlocking))
}
