/*
 * Groups the settings a project needs: resolution, aspect ratio, frame rate and a text animation
 * flag, with nested enums that fix the allowed frame rates and aspect ratios.
 */
package app.editor.model

/**
 * All settings necessary for the project to be valid
 */
data class ProjectSettings(
    val resolution: Resolution,
    val ratio: AspectRatio,
    val fps: FrameRate,
    val textAnimationEnabled: Boolean
) {
    /**
     * fps holds the frames-per-second count as an Int, and each constant's name repeats that
     * number.
     */
    enum class FrameRate(val fps: Int) {
        FPS_24(24),
        FPS_25(25),
        FPS_30(30),
        FPS_50(50),
        FPS_60(60)
    }

    /**
     * width and height are ratio terms, not pixels, and several constants share the same terms, so
     * equal terms do not mean the same constant.
     */
    enum class AspectRatio(
        val width: Int,
        val height: Int,
    ) {
        //region standard
        ASPECT_RATIO_16_9(width = 16, height = 9),
        ASPECT_RATIO_1_1(width = 1, height = 1),
        ASPECT_RATIO_3_4(width = 3, height = 4),
        ASPECT_RATIO_4_3(width = 4, height = 3),
        ASPECT_RATIO_4_5(width = 4, height = 5),
        ASPECT_RATIO_9_16(width = 9, height = 16),
        //endregion

        //region Social networks
        ASPECT_RATIO_IG_POST(
            width = 1,
            height = 1,
        ),
        /**
         * This and the next five constants are all 9 by 16, the same terms as ASPECT_RATIO_9_16,
         * so width and height alone cannot tell these seven apart.
         */
        ASPECT_RATIO_IG_REELS(
            width = 9,
            height = 16,
        ),
        ASPECT_RATIO_IG_STORY(
            width = 9,
            height = 16,
        ),
        ASPECT_RATIO_SNAPCHAT(
            width = 9,
            height = 16,
        ),
        ASPECT_RATIO_SNAPCHAT_SPOTLIGHT(
            width = 9,
            height = 16,
        ),
        ASPECT_RATIO_TIKTOK(
            width = 9,
            height = 16,
        ),
        ASPECT_RATIO_YT_SHORTS(
            width = 9,
            height = 16,
        ),
        /**
         * Shares its terms with ASPECT_RATIO_4_3, and the constant after it shares its terms with
         * ASPECT_RATIO_16_9.
         */
        ASPECT_RATIO_YT_STANDARD(
            width = 4,
            height = 3,
        ),
        ASPECT_RATIO_YT_WIDESCREEN(
            width = 16,
            height = 9,
        )
        //endregion
    }
}
