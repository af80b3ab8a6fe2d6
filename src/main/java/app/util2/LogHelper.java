/*
 * Binds a log level and two flags to a PersistedLogger, so callers pass only a message and up to
 * three arguments.
 */
package app.util2;

public final class LogHelper {
    public final PersistedLogger logger;
    public final int level;
    public final boolean firstFlag;
    public final boolean secondFlag;

    /**
     * Each method forwards to logger.log with the stored level and flags. Argument slots that are
     * not given are passed as null, so logMessage sends three nulls.
     */
    public final void logMessage(final String s) {
        this.logger.log(this.level, this.firstFlag, this.secondFlag, s, null, null, null);
    }

    public final void logObject(final String s, final Object o) {
        this.logger.log(this.level, this.firstFlag, this.secondFlag, s, o, null, null);
    }

    public final void logTwoArgs(final String s, final Object o, final Object o2) {
        this.logger.log(this.level, this.firstFlag, this.secondFlag, s, o, o2, null);
    }

    public final void logThreeArgs(final String s, final Object o, final Object o2, final Object o3) {
        this.logger.log(this.level, this.firstFlag, this.secondFlag, s, o, o2, o3);
    }

    public LogHelper(final PersistedLogger logger, final int level, final boolean firstFlag, final boolean secondFlag) {
        super();
        this.logger = logger;
        this.level = level;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }
}
