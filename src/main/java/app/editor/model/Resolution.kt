package app.editor.model

/**
 * Model class for the list of resolutions
 */
enum class Resolution(val height: Int) {
    /**
     * Only height is stored; at 16:9, a height of 1080 gives a width of 1920.
     */
    RES_LARGE(height = 480),
    RES_HD(height = 720),
    RES_FULL_HD(height = 1080),
    RES_4K(height = 2160)
}
