/*
 * A queue of ad holders whose entries expire timeoutMillis after their loadTime, measured on the
 * shared clock. Expired entries are dropped from the head before size and poll answer, and each
 * eviction is counted in the shared stats and summary. poll also records its time, a poll count
 * and any hit.
 */
package app.di4;

import java.util.LinkedList;

import runtime.ServiceLocator;

public final class EventQueue {
    public final LinkedList<AdHolder<?>> queue = new LinkedList<>();

    public final int maxSize;

    public final int timeoutMillis;

    public final QueueStats stats;


    public EventQueue(int maxSize, int timeoutMillis) {
        this.maxSize = maxSize;
        this.timeoutMillis = timeoutMillis;
        this.stats = new QueueStats();
    }

    public final int size() {
        evictExpired();
        return queue.size();
    }

    public final AdHolder<?> poll() {
        // The poll time and count are recorded even when the queue turns out to be empty.
        stats.lastPollTime = ServiceLocator.INSTANCE.clock.now();
        stats.pollCount++;
        evictExpired();
        AdHolder<?> adHolder = null;
        if (queue.isEmpty()) {
           return null;
        }
        adHolder = queue.remove();
        // A null here only comes from a null element that was queued, and such an element counts
        // as no hit.
        if (adHolder != null) {
            QueueStats stats = this.stats;
            ++stats.hitCount;
            QueueSummary summary = stats.summary;
            summary.hadHit = true;
        }
        return adHolder;
    }

    /**
     * Only the head is examined, so entries are assumed to be in load-time order, and a stale
     * entry behind a fresh one stays. Example: with a timeout of 1000 and a head loaded at 5000,
     * at time 6000 the age 1000 is at least 1000, so the head is evicted.
     */
    public final void evictExpired() {
        while (true) {
            if (!queue.isEmpty()) {
                AdHolder<?> job = queue.getFirst();
                boolean expired = ServiceLocator.INSTANCE.clock.now() - job.loadTime >= timeoutMillis;
               if (expired) {
                   QueueStats stats = this.stats;
                   ++stats.expiredCount;
                   QueueSummary summary = stats.summary;
                   ++summary.evictedCount;
                   queue.remove();
                   continue;
               }
            }
            return;
        }
    }
}
