/*
 * Pairs a required non-null Clock with a last-timestamp value that starts at zero.
 */
package app.util2;

import java.util.Objects;

import memo.Clock;

public final class TimestampHolder {
    public final Clock clock;
    public long lastTimestamp;

    public TimestampHolder(final Clock clock) {
        super();
        Objects.requireNonNull((Object) clock, "null reference");
        this.clock = clock;
    }

}
