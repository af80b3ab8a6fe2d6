/*
 * Ends one exposure of an ad unit on the tracker. The per-unit count is decremented, and when it
 * reaches zero that unit's exposure time is logged. When no units remain exposed, the total ad
 * exposure since the first exposure is logged too. The tracker's count map, start-time map and
 * firstExposureTime are shared state, and checkThread is called before any of them is touched.
 */
package app.util2;

import checks.Preconditions;

public final class EndAdUnitExposureTask implements Runnable {

    @Override
    public final void run() {
        final var tracker = this.tracker;
        final var adUnitId = this.adUnitId;
        final var timestamp = this.timestamp;
        tracker.checkThread();
        Preconditions.checkNotEmpty(adUnitId);
        final var count = tracker.exposureCounts.get(adUnitId);
        // An id that was never started, or was already fully ended, has no count; only an error is
        // logged.
        if (count == null) {
            tracker.app.logger().error.logObject("Call to endAdUnitExposure for unknown ad unit id", (Object) adUnitId);
        }
        else {
            final var screen = tracker.app.screens().getCurrentScreen(false);
            // For example, a count of 2 is stored back as 1, while a count of 1 drops to 0 and
            // closes the unit.
            final var remaining = count - 1;
            if (remaining == 0) {
                // The count entry is removed even when the start time is missing, so the unit is
                // closed either way.
                tracker.exposureCounts.remove(adUnitId);
                final var startTime = tracker.exposureStartTimes.get(adUnitId);
                if (startTime == null) {
                    tracker.app.logger().error.logMessage("First ad unit exposure time was never set");
                }
                else {
                    final var longValue = (long) startTime;
                    tracker.exposureStartTimes.remove(adUnitId);
                    tracker.logAdUnitExposure(adUnitId, timestamp - longValue, screen);
                }
                if (tracker.exposureCounts.isEmpty()) {
                    final var firstExposureTime = tracker.firstExposureTime;
                    // Zero marks an unrecorded first exposure time. After logging, the time is
                    // reset to zero so the next round of exposures starts fresh.
                    if (firstExposureTime == 0L) {
                        tracker.app.logger().error.logMessage("First ad exposure time was never set");
                    }
                    else {
                        tracker.logAdExposure(timestamp - firstExposureTime, screen);
                        tracker.firstExposureTime = 0L;
                    }
                }
            }
            else {
                tracker.exposureCounts.put(adUnitId, remaining);
            }
        }
    }

    public final long timestamp;
    public final AdExposureTracker tracker;
    public final String adUnitId;

    public EndAdUnitExposureTask(final AdExposureTracker tracker, final String adUnitId, final long timestamp) {
        super();
        this.tracker = tracker;
        this.adUnitId = adUnitId;
        this.timestamp = timestamp;
    }
}
