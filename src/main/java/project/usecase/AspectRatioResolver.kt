/*
 * Maps each width/height pair to the supported ratio with the nearest quotient, counts how often
 * each ratio is picked, and returns the first entry after sorting those counts with
 * RatioComparator; with no pairs it falls back to the first supported ratio.
 */
package project.usecase

import app.domain.repository.AssetSelectionSource
import app.editor.model.ProjectSettings.AspectRatio
import kotlin.math.abs

/**
 * Picks the supported aspect ratio that most of the given width/height pairs are closest to.
 */
public class AspectRatioResolver: AssetSelectionSource {

    override fun createSelectionPlan(list: List<Pair<Int, Int>>): AspectRatio {

        // Keyed by width divided by height, so two ratios with equal quotients would keep only the
        // later one.
        val aspectRatios = supportedAspectRatios.associateBy { it.width.toDouble() / it.height }

        // Each pair (1080x1920, for example, gives 0.5625) takes the ratio whose quotient differs
        // least from it.
        val aspectRatiosInt = list
            .map { it.first.toDouble() / it.second }
            .mapNotNull { inRatio -> aspectRatios.minByOrNull { amongRatio -> abs(amongRatio.key - inRatio) } }
            .map { it.value }

        if (aspectRatiosInt.isEmpty()) return supportedAspectRatios.first()

        return aspectRatiosInt
            .groupingBy { it }
            .eachCount()
            .toList()
            .sortedWith(RatioComparator(this))
            .first()
            .first

    }

    public companion object {
        public val supportedAspectRatios:  List<AspectRatio> = listOf(
            AspectRatio.ASPECT_RATIO_IG_POST,
            AspectRatio.ASPECT_RATIO_YT_STANDARD,
            AspectRatio.ASPECT_RATIO_YT_WIDESCREEN,
            AspectRatio.ASPECT_RATIO_3_4,
            AspectRatio.ASPECT_RATIO_4_5,
            AspectRatio.ASPECT_RATIO_TIKTOK,
        )
    }
}
