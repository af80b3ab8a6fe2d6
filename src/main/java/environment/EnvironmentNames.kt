package environment

import com.adjust.sdk.AdjustConfig

/**
 * The Adjust environment names of the app's environment numbers: 1 is the tester (sandbox)
 * environment, any other value production.
 */
object EnvironmentNames {
    fun nameOf(environment: Int): String =
        if (environment == 1) AdjustConfig.ENVIRONMENT_SANDBOX else AdjustConfig.ENVIRONMENT_PRODUCTION
}
