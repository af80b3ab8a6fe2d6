package koin

import org.koin.core.Koin
import org.koin.core.context.GlobalContext

interface KoinProvider {
    /**
     * The started Koin application, unless an implementation provides another.
     */
    val koin: Koin
        get() = requireKoin()

    companion object KoinAccessor {
        /**
         * Throws IllegalStateException when called before the Koin application has started.
         */
        fun requireKoin(): Koin =
            GlobalContext.getOrNull() ?: error("KoinApplication has not been started")
    }
}
