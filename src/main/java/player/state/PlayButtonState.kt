package player.state

/**
 * What the round play button shows: how far playback has got and which icon to draw.
 *
 * @param progressPercentage playback progress, 0 to 1
 * @param playerState 1 shows the pause icon (playing), any other value the play icon; see
 * [PlaybackState.getStateName]
 */
data class PlayButtonState(
    val progressPercentage: Float,
    val playerState: Int
) {
    val progress: Float
        get() = progressPercentage

    val state: PlayButtonStateEnum
        get() = if (playerState == 1) PlayButtonStateEnum.PAUSE else PlayButtonStateEnum.PLAY

    enum class PlayButtonStateEnum {
        PLAY,
        PAUSE
    }
}
