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
        // Suspends until the purchase flow emits, then stops collecting after that first value.
        val isPurchaser = billing.getPurchaseFlow().first()
        val setup = dependencies.safeSetup.value
        // Null while setup has not loaded.
        val adsEnabled = setup?.settings?.adsEnabled
        return PicoAdditionalInfo.Monetization(
            isPayer = isPurchaser,
            adsEnabled = adsEnabled
        )
    }
}
