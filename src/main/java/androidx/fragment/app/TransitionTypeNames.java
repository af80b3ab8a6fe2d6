package androidx.fragment.app;

/**
 * Names of the transition types that TransitionEntity.type stores as ints: 1 is BLUR up to 29 for
 * ZOOM, and 0 means no type.
 */
public final class TransitionTypeNames {
    private static final String[] NAMES = {
        "BLUR", "BOUNCE", "COLOR_DISTANCE", "COLOR_FADE", "CROSS_FADE", "CROSS_ZOOM", "DOOM_SCREEN",
        "DREAMY", "FLYEYE", "GLITCH_DISPLACE", "GLITCH_MEMORIES", "GLITCH_WAVES", "INK", "MORPH",
        "MOSAIC", "MULTIPLY", "PIXELIZE", "PUSH", "RANDOM_SQUARES", "RIPPLE", "SCALE_FADE",
        "SLICE_SQUARES", "SLICE_VERTICAL", "SQUEEZE", "STEREO_VIEWER", "WARP", "WINDOW_BLINDS",
        "WIPE", "ZOOM"
    };

    private TransitionTypeNames() {
    }

    public static String nameOf(int type) {
        return type >= 1 && type <= NAMES.length ? NAMES[type - 1] : "null";
    }
}
