/*
 * Builds the monetization section by suspending until the billing purchase flow emits, and takes
 * that first value as the payer flag; adsEnabled is always null.
 */
package app.ramen

import app.monopoly.BillingStateFlows
import app.oracle.api.OracleClient
import com.dormevan.pico.domain.entities.additionalInfo.pico.PicoAdditionalInfo
import kotlinx.coroutines.flow.first

class MonetizationInfoProvider(
    private val billing: BillingStateFlows,
    private val dependencies: OracleClient
) : suspend () -> PicoAdditionalInfo.Monetization {
    override suspend fun invoke(): PicoAdditionalInfo.Monetization {
        val isPurchaser = billing.getPurchaseFlow().first()
        // The oracle settings carry no ads flag, so there is none to report.
        val adsEnabled: Boolean? = null
        return PicoAdditionalInfo.Monetization(
            isPayer = isPurchaser,
            adsEnabled = adsEnabled
        )
    }
}
