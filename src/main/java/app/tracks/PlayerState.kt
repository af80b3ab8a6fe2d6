/*
 * States a MediaPlayer reports through its state property and listener.
 */
package app.tracks

enum class PlayerState {
    IDLE,
    LOADING_PAUSE,
    LOADING_PLAY,
    PAUSED,
    PLAYING,
    ENDED
}
