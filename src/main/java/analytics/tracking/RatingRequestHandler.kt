package analytics.tracking

import analytics2.AnalyticsEvent
import analytics2.EventListener
import android.content.ActivityNotFoundException
import inappreview.RatingService

/**
 * Event tracker handler for in-app ratings.
 */
class RatingRequestHandler(
    private val lazyRatingService: Lazy<RatingService> = lazy(RatingServiceFactory.instance),
) : EventListener {

    /**
     * Every completed export asks for a review; no frequency limit is applied here.
     */
    override fun onEvent(event: AnalyticsEvent) {
        if (event is AnalyticsEvent.ExportCompleted) {
            startInAppReviewFlow()
        }
    }

    /**
     * Only ActivityNotFoundException is swallowed; any other failure propagates to the caller.
     */
    private fun startInAppReviewFlow() = try {
        lazyRatingService.value.launchReviewFlow(false)
    } catch (e: ActivityNotFoundException) {
        // A review flow that cannot be launched is ignored.
    }
}
