package crash

/**
 * The crash reporting service that SetupService hands out; null there when crash reporting is
 * disabled in the settings.
 */
interface CrashReporter
