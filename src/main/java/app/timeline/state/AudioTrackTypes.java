/*
 * Maps the track type codes 1, 2 and 3 to their names. Any other code returns the four-letter text
 * "null", not a null reference.
 */
package app.timeline.state;

public final class AudioTrackTypes {
    public static String typeName(int i) {
        if (i == 1) {
            return "NORMAL";
        }
        if (i == 2) {
            return "EXTRACTED";
        }
        if (i == 3) {
            return "VOICEOVER";
        }
        return "null";
    }
}
