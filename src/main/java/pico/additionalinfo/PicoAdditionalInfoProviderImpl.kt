/*
 * Builds one PicoAdditionalInfo by calling six injected suspending lambdas, one for each section,
 * and putting each result into the matching field.
 */
package pico.additionalinfo

import com.dormevan.pico.domain.entities.additionalInfo.pico.PicoAdditionalInfo

/**
 * Each lambda runs again on every getAdditionalInfo call, so nothing is cached between calls.
 */
internal class PicoAdditionalInfoProviderImpl(
    private val appProvider: suspend () -> PicoAdditionalInfo.App,
    private val deviceProvider: suspend () -> PicoAdditionalInfo.Device,
    private val installProvider: suspend () -> PicoAdditionalInfo.Install,
    private val monetizationProvider: suspend () -> PicoAdditionalInfo.Monetization,
    private val experimentProvider: suspend () -> PicoAdditionalInfo.Experiment?,
    private val userIdsProvider: suspend () -> PicoAdditionalInfo.UserIds
) : PicoAdditionalInfoProvider {

    // The providers are invoked one after another, in declaration order.
    override suspend fun getAdditionalInfo(): PicoAdditionalInfo {
        // If any lambda throws, the later ones are not called and the exception leaves this
        // method; only the experiment section may be null.
        return PicoAdditionalInfo(
            app = appProvider(),
            device = deviceProvider(),
            install = installProvider(),
            monetization = monetizationProvider(),
            experiment = experimentProvider(),
            userIds = userIdsProvider(),
        )
    }
}
