/*
 * Declares a facade that exposes handles to event, id, support, legal, oracle, rating, setup and
 * billing services, plus a suspend setup call. The nested types describe setup's states, its
 * results and its options.
 */
package ads.identity

import app.legal3.LegalRepository
import app.log.IdRepository
import app.monopoly.BillingStateFlows
import app.oracle.api.OracleClient
import app.setup2.SetupService
import base.functional.Either
import customersupport.CustomerSupport
import inappreview.RatingService
import pico.EventManager

interface Ramen {
    public val pico: EventManager
    public val concierge: IdRepository
    public val customerSupport: CustomerSupport
    public val legal: LegalRepository
    public val oracle: OracleClient
    public val gimmeFive: RatingService
    public val theirs: SetupService
    public val monopoly: BillingStateFlows

    /**
     * The left side holds an Error with its message and the right side holds a Loaded state
     * carrying a SetupResult, so Loading and TemporaryError cannot come back from this call.
     */
    public suspend fun setup(): Either<SetupState.Error, SetupState.Loaded>

    sealed class SetupState {
        data class Loading(val progress: Double) : SetupState()
        data class Loaded(val result: SetupResult) : SetupState()
        data class TemporaryError(val error: String) : SetupState()
        data class Error(val error: String) : SetupState()
    }

    enum class SetupResult {
        SUCCESS,
        UPDATE_REQUIRED,
        UPDATE_SUGGESTED
    }

    data class SetupOptions(
        val callSetupFromInit: Boolean = defaultCallSetupFromInit,
        val retries: Int = defaultRetries,
        val doFastSetupWhenCacheExists: Boolean = defaultDoFastSetupWhenCacheExists,
        val fastSetupTimeoutSeconds: Int = defaultFastSetupTimeoutSeconds
    ) {
        /**
         * These private constants supply the constructor defaults: 3 retries, a 5 second fast
         * setup timeout, and both Boolean options turned on.
         */
        private companion object {
            const val defaultCallSetupFromInit: Boolean = true
            const val defaultRetries: Int = 3
            const val defaultDoFastSetupWhenCacheExists: Boolean = true
            const val defaultFastSetupTimeoutSeconds: Int = 5
        }
    }
}
