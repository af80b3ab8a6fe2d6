/*
 * Maps the oracle client's current setup to the experiment section: no settings yet gives null, a
 * baseline user is reported as Baseline, and any other user as Segmented with their experiments.
 */
package app.ramen

import app.oracle.api.OracleClient
import com.dormevan.pico.domain.entities.additionalInfo.pico.PicoAdditionalInfo

class ExperimentInfoProvider(private val dependencies: OracleClient) : suspend () -> PicoAdditionalInfo.Experiment? {
    override suspend fun invoke(): PicoAdditionalInfo.Experiment? {
        val setup = (dependencies.safeSetup.value)
        val settings = setup?.settings
        return when {
            settings == null -> null
            settings.isBaselineUser -> PicoAdditionalInfo.Experiment.Baseline
            else -> PicoAdditionalInfo.Experiment.Segmented(settings.experiments)
        }
    }
}
