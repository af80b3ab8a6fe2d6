/*
 * Converts aspect ratios between the editor's ProjectSettings.AspectRatio enum and the UI's
 * AspectRatioUIEntity enum, pairing each constant with the constant of the same name on the other
 * side. The two functions undo each other, so a value sent to the UI and read back comes out
 * unchanged, but only while both tables list the same pairs. Each is a `when` expression with no
 * else branch, so adding a constant to either enum stops compilation until a line for it is added
 * here.
 */
package app.aspectratio

import app.editor.model.ProjectSettings
import com.dormevan.splice.project.settings.entities.AspectRatioUIEntity

/**
 * Each branch maps to the same-named UI constant, for example ASPECT_RATIO_IG_REELS becomes
 * AspectRatioUIEntity.ASPECT_RATIO_IG_REELS. Pairing two different names here would quietly change
 * the ratio on a round trip.
 */
fun ProjectSettings.AspectRatio.toAspectRatioUIEntity(): AspectRatioUIEntity {
    // Because the `when` is used as an expression with no else, the compiler requires one branch
    // for every ProjectSettings.AspectRatio constant.
    return when (this) {
        ProjectSettings.AspectRatio.ASPECT_RATIO_16_9 -> AspectRatioUIEntity.ASPECT_RATIO_16_9
        ProjectSettings.AspectRatio.ASPECT_RATIO_1_1 -> AspectRatioUIEntity.ASPECT_RATIO_1_1
        ProjectSettings.AspectRatio.ASPECT_RATIO_3_4 -> AspectRatioUIEntity.ASPECT_RATIO_3_4
        ProjectSettings.AspectRatio.ASPECT_RATIO_4_3 -> AspectRatioUIEntity.ASPECT_RATIO_4_3
        ProjectSettings.AspectRatio.ASPECT_RATIO_4_5 -> AspectRatioUIEntity.ASPECT_RATIO_4_5
        ProjectSettings.AspectRatio.ASPECT_RATIO_9_16 -> AspectRatioUIEntity.ASPECT_RATIO_9_16
        // The preset entries map one to one, just like the plain ratios, and no two domain
        // constants share a UI constant.
        ProjectSettings.AspectRatio.ASPECT_RATIO_IG_POST -> AspectRatioUIEntity.ASPECT_RATIO_IG_POST
        ProjectSettings.AspectRatio.ASPECT_RATIO_IG_REELS -> AspectRatioUIEntity.ASPECT_RATIO_IG_REELS
        ProjectSettings.AspectRatio.ASPECT_RATIO_IG_STORY -> AspectRatioUIEntity.ASPECT_RATIO_IG_STORY
        ProjectSettings.AspectRatio.ASPECT_RATIO_SNAPCHAT -> AspectRatioUIEntity.ASPECT_RATIO_SNAPCHAT
        ProjectSettings.AspectRatio.ASPECT_RATIO_SNAPCHAT_SPOTLIGHT -> AspectRatioUIEntity.ASPECT_RATIO_SNAPCHAT_SPOTLIGHT
        ProjectSettings.AspectRatio.ASPECT_RATIO_TIKTOK -> AspectRatioUIEntity.ASPECT_RATIO_TIKTOK
        ProjectSettings.AspectRatio.ASPECT_RATIO_YT_SHORTS -> AspectRatioUIEntity.ASPECT_RATIO_YT_SHORTS
        ProjectSettings.AspectRatio.ASPECT_RATIO_YT_STANDARD -> AspectRatioUIEntity.ASPECT_RATIO_YT_STANDARD
        ProjectSettings.AspectRatio.ASPECT_RATIO_YT_WIDESCREEN -> AspectRatioUIEntity.ASPECT_RATIO_YT_WIDESCREEN
    }
}

fun AspectRatioUIEntity.toDomainAspectRatio(): ProjectSettings.AspectRatio {
    return when (this) {
        AspectRatioUIEntity.ASPECT_RATIO_16_9 -> ProjectSettings.AspectRatio.ASPECT_RATIO_16_9
        AspectRatioUIEntity.ASPECT_RATIO_1_1 -> ProjectSettings.AspectRatio.ASPECT_RATIO_1_1
        AspectRatioUIEntity.ASPECT_RATIO_3_4 -> ProjectSettings.AspectRatio.ASPECT_RATIO_3_4
        AspectRatioUIEntity.ASPECT_RATIO_4_3 -> ProjectSettings.AspectRatio.ASPECT_RATIO_4_3
        AspectRatioUIEntity.ASPECT_RATIO_4_5 -> ProjectSettings.AspectRatio.ASPECT_RATIO_4_5
        AspectRatioUIEntity.ASPECT_RATIO_9_16 -> ProjectSettings.AspectRatio.ASPECT_RATIO_9_16
        AspectRatioUIEntity.ASPECT_RATIO_IG_POST -> ProjectSettings.AspectRatio.ASPECT_RATIO_IG_POST
        AspectRatioUIEntity.ASPECT_RATIO_IG_REELS -> ProjectSettings.AspectRatio.ASPECT_RATIO_IG_REELS
        AspectRatioUIEntity.ASPECT_RATIO_IG_STORY -> ProjectSettings.AspectRatio.ASPECT_RATIO_IG_STORY
        AspectRatioUIEntity.ASPECT_RATIO_SNAPCHAT -> ProjectSettings.AspectRatio.ASPECT_RATIO_SNAPCHAT
        AspectRatioUIEntity.ASPECT_RATIO_SNAPCHAT_SPOTLIGHT -> ProjectSettings.AspectRatio.ASPECT_RATIO_SNAPCHAT_SPOTLIGHT
        AspectRatioUIEntity.ASPECT_RATIO_TIKTOK -> ProjectSettings.AspectRatio.ASPECT_RATIO_TIKTOK
        AspectRatioUIEntity.ASPECT_RATIO_YT_SHORTS -> ProjectSettings.AspectRatio.ASPECT_RATIO_YT_SHORTS
        AspectRatioUIEntity.ASPECT_RATIO_YT_STANDARD -> ProjectSettings.AspectRatio.ASPECT_RATIO_YT_STANDARD
        AspectRatioUIEntity.ASPECT_RATIO_YT_WIDESCREEN -> ProjectSettings.AspectRatio.ASPECT_RATIO_YT_WIDESCREEN
    }
}
