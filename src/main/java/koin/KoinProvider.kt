package koin

import ap.r_2

interface KoinProvider {
    val koin: os.a_2
    
    companion object KoinAccessor {
        /**
         * Throws IllegalStateException when called before the Koin application has started.
         */
        fun requireKoin(): os.a_2 =
            r_2.q_3 ?: error("KoinApplication has not been started")
    }
}
