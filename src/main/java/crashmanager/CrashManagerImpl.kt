package crashmanager

import app.flags.BooleanStateFetcher
import base.functional.Either
import config.CrashManagerConfig
import crash.CrashInfo
import featureflags.FeatureStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

/**
 * Keeps the previous default handler for uncaught exceptions and a logging handler,
 * and lazily works out on the IO dispatcher whether the last execution crashed.
 */
class CrashManagerImpl(featureStore: FeatureStore, config: CrashManagerConfig) : BooleanStateFetcher {

    /**
     * Captured once, at construction, so this keeps pointing at the handler that was default
     * before this instance existed and never calls itself.
     */
    private val defaultHandler: Thread.UncaughtExceptionHandler? =
        Thread.getDefaultUncaughtExceptionHandler()
    /**
     * Blocks the crashing thread until the store is reset, so the reset finishes before the
     * previous handler runs and may end the process.
     */
    internal val loggingHandler =
        Thread.UncaughtExceptionHandler { thread, throwable ->
            runBlocking { featureStore.reset() }
            defaultHandler?.uncaughtException(thread, throwable)
        }
    /**
     * Lazy, so the check starts on the first await; every later fetchState call gets the same
     * stored result.
     */
    private val crashFlow =
        CoroutineScope(Dispatchers.IO).async(start = CoroutineStart.LAZY) { featureStore.checkEnabled() }

    override suspend fun fetchState(): Either<CrashInfo, Boolean> {
        return crashFlow.await()
    }
}
