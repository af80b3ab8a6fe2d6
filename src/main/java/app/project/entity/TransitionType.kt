package app.project.entity

/** Transition kinds as TransitionEntity stores them, by name, in the `type` column. */
enum class TransitionType {
    BLUR,
    BOUNCE,
    COLOR_DISTANCE,
    COLOR_FADE,
    CROSS_FADE,
    CROSS_ZOOM,
    DOOM_SCREEN,
    DREAMY,
    FLYEYE,
    GLITCH_DISPLACE,
    GLITCH_MEMORIES,
    GLITCH_WAVES,
    INK,
    MORPH,
    MOSAIC,
    MULTIPLY,
    PIXELIZE,
    PUSH,
    RANDOM_SQUARES,
    RIPPLE,
    SCALE_FADE,
    SLICE_SQUARES,
    SLICE_VERTICAL,
    SQUEEZE,
    STEREO_VIEWER,
    WARP,
    WINDOW_BLINDS,
    WIPE,
    ZOOM
}
