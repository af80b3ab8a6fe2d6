package inappreview

import activitytracking.CurrentActivityProvider
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.util.Log
import com.google.android.play.core.review.ReviewManagerFactory
import components.PackageComponents
import dates.DateUtils
import concurrency.StandardDispatchers
import java.util.Date
import app.storage2.PrefsStore

/**
 * handles requesting in-app reviews
 */
internal class ReviewPrompter(
    context: Context,
    private val controller: ReviewController,
    internal val jsonParser: CurrentActivityProvider,
    private val storage: PrefsStore = PrefsStore(
        "GimmeFive",
        context.applicationContext,
        useCache = false,
        dispatcher = StandardDispatchers.io
    )
) : ReviewTrigger {
    // keep the application context instead of whatever context was passed in
    private val context = context.applicationContext

    // called in response to some event trigger
    override fun onTrigger(forcePrompt: Boolean) {
        // onTrigger always uses HARD, so SOFT comes only from a direct triggerReview call.
        triggerReview(TriggerType.HARD, forcePrompt)
    }

    /**
     * Every call counts the trigger and stores it, even when no prompt follows. Counts reset only
     * after a prompt.
     */
    @Suppress("SameParameterValue")
    fun triggerReview(trigger: TriggerType, forceRequest: Boolean) {
        // increment the appropriate trigger count
        val countKey = when(trigger) {
            TriggerType.SOFT -> softTriggerCountKey
            TriggerType.HARD -> hardTriggerCountKey
        }
        // A missing count reads as 0, so the first trigger stores 1.
        val triggerCount = (storage.get(countKey) ?: 0) + 1
        storage.put(countKey, triggerCount)

        // fetch relevant criteria
        val criteria = controller.oracle.setup.value.settings
        val currentVersionCode = try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // longVersionCode exists only from API 28. Earlier releases expose only the Int
            // versionCode.
            if (Build.VERSION.SDK_INT >= 28) {
                packageInfo.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                packageInfo.versionCode.toLong()
            }
        } catch (e: Exception) {
            Log.e("DeviceUtils", "Exception", e)
            // A failed lookup reads as version 0, which resets the request count whenever the
            // stored version is not 0.
            0L
        }
        val storedVersionCode = storage.get(appVersionKey)

        if (storedVersionCode == null || currentVersionCode != storedVersionCode) {
            // a new app version is installed or running for the first time. save the version and reset the request count
            storage.put(appVersionKey, currentVersionCode)
            storage.put(appVersionRequestCountKey, 0)
        }

        val lastRequestTime = storage.get(lastRequestTimeKey)
        // This is read after the version check, so a new version starts from 0.
        val versionRequestCount = storage.get(appVersionRequestCountKey) ?: 0

        // current time, stored as the request time if a review is requested
        val lastRequestSubmittedTime = DateUtils.toTimestamp(Date()).toLong()
        // This stays null until a first request is recorded, and the request cool-off then never
        // blocks.
        val timeSinceLastAttempt = lastRequestTime?.let { lastRequestSubmittedTime - it }

        // trigger criteria
        val totalTriggerRequired = if (trigger == TriggerType.SOFT) criteria.softReviewTriggersFactor else criteria.hardReviewTriggersFactor
        val softTriggerFrequencyBonus = criteria.firstSoftReviewTriggersFactorDivider
        var triggerFrequencyDivisor = 1
        // Bonuses of 1 or less are ignored, so the divisor is never 0 or negative.
        if(trigger == TriggerType.SOFT && softTriggerFrequencyBonus > 1) {
            triggerFrequencyDivisor = softTriggerFrequencyBonus
        }
        // Integer division: a threshold of 10 with a bonus of 3 needs 3 soft triggers before the
        // first request.
        val conditionTriggerCriteria = if(lastRequestTime == null) {
            // if the request time isn't set, we haven't requested one yet
            // only apply the softTrigger frequency bonus to soft trigger calculations
            (totalTriggerRequired / triggerFrequencyDivisor)
        } else {
            totalTriggerRequired
        }
        val triggerRequiredCriteriaMet = triggerCount >= conditionTriggerCriteria


        // limit the app version
        val requestLimit = criteria.maxReviewRequestsPerVersion
        val versionRequestLimitCriteriaMet = versionRequestCount >= requestLimit


        // limit request time
        val coolOffPeriod = criteria.minTimeBetweenReviewRequests
        // A prompt is blocked while the gap is at most the period. A negative gap from a clock set
        // back falls within any non-negative period.
        val requestCoolOffPeriodCriteriaMet = timeSinceLastAttempt?.let { it <= coolOffPeriod } ?: false

        // limit last accepted review request; without a stored time this does not block
        val lastSubmittedReviewTime = storage.get(lastAcceptedRequestTimeKey)
        // This uses the same timestamp units as the request cool-off above.
        val daysSinceLastReview = lastSubmittedReviewTime?.let { lastRequestSubmittedTime - it }
        val reviewCoolOffPeriod = criteria.minTimeAfterAcceptedReviewRequest
        val reviewCoolOffPeriodCriteriaMet = daysSinceLastReview?.let { it <= reviewCoolOffPeriod } ?: false

        /* check if we are prompting; forcing skips every limit except the trigger count */
        var shouldPrompt = triggerRequiredCriteriaMet && ((!versionRequestLimitCriteriaMet && !requestCoolOffPeriodCriteriaMet && !reviewCoolOffPeriodCriteriaMet) || forceRequest)
        if (shouldPrompt) {
            // Counts reset and the request is recorded even on DO_NOTHING, so that decision still
            // uses up a request and starts the cool-off.
            when(controller.decide(trigger)) {
                ReviewAction.DO_NOTHING -> {}
                ReviewAction.SHOW_IN_APP_REVIEW_FLOW -> requestReview()
            }

            // reset trigger counts
            storage.put(softTriggerCountKey, 0)
            // Both counts reset, whichever trigger fired.
            storage.put(hardTriggerCountKey, 0)

            // increment the version request number
            storage.put(appVersionRequestCountKey,  versionRequestCount + 1)

            // update last request submit time
            storage.put(lastRequestTimeKey, lastRequestSubmittedTime)
        }
    }

    /**
     * This only starts the request. ReviewRequestListener launches the flow once the task
     * completes.
     */
    fun requestReview() {
        // enable the wrapper activity to handle the in-app review
        PackageComponents.setEnabledSetting(
            context.packageManager,
            ComponentName(context.packageName, "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"),
            1
        )

        // use the application context, falling back to the stored context
        val safeContext = context.applicationContext ?: context

        // Create ReviewManager instance
        val manager = ReviewManagerFactory.create(safeContext)

        // Request review info object
        val reviewInfoTask = manager.requestReviewFlow()

        // set the listener to call launch review flow if review info is successfully received
        reviewInfoTask.addOnCompleteListener(ReviewRequestListener(this, manager))
    }

    /**
     * These names are stored keys, and renaming one orphans its saved value.
     */
    companion object {
        private val softTriggerCountKey =
            PrefsStore.PrefKey<Int>("SOFT_TRIGGER_COUNT")
        private val hardTriggerCountKey =
            PrefsStore.PrefKey<Int>("HARD_TRIGGER_COUNT")
        private val appVersionKey =
            PrefsStore.PrefKey<Long>("CURRENT_APP_VERSION")
        private val appVersionRequestCountKey =
            PrefsStore.PrefKey<Int>("APP_VERSION_REVIEW_REQUEST_COUNT")
        private val lastRequestTimeKey =
            PrefsStore.PrefKey<Long>("LAST_REVIEW_REQUEST_TIME")
        /**
         * This class only reads this key and never writes it.
         */
        internal val lastAcceptedRequestTimeKey =
            PrefsStore.PrefKey<Long>("LAST_ACCEPTED_REVIEW_REQUEST_TIME")
    }
}
