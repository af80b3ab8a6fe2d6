package player.state;

/**
 * Maps a state code to a name: 1 gives SHOW_PAUSE, 2 gives SHOW_PLAY, and anything else gives the
 * string "null".
 */
public final class PlaybackState {
    public static String getStateName(int i) {
        if (i == 1) {
            return "SHOW_PAUSE";
        }
        if (i != 2) {
            return "null";
        }
        return "SHOW_PLAY";
    }

}
