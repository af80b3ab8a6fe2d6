/*
 * Builds a LegalViewModel from a LegalRequirementValue passed by the caller. The legal documents,
 * the init, release, sync and config steps, the requirement provider and the event logger are
 * resolved from the scope.
 */
package app.di.definitions

import analytics2.EventLogger
import com.dormevan.splice.domain.usecases.LegalRequirementValue
import app.legal2.LegalDocuments
import app.startup.LegalViewModel
import domain.legal.InitStep
import domain.legal.ReleaseStep
import domain.legal.SyncStep
import domain.legal.ConfigStep
import domain.legal.LegalRequirementProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LegalViewModelDefinition : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        val legalRequirement: LegalRequirementValue = p2.elementAt(0, LegalRequirementValue::class)
        val legalDocuments: LegalDocuments = p1.get(LegalDocuments::class, null, null)
        val initStep: InitStep = p1.get(InitStep::class, null, null)
        val legalRequirementProvider: LegalRequirementProvider = p1.get(LegalRequirementProvider::class, null, null)
        val releaseStep: ReleaseStep = p1.get(ReleaseStep::class, null, null)
        val syncStep: SyncStep = p1.get(SyncStep::class, null, null)
        val configStep: ConfigStep = p1.get(ConfigStep::class, null, null)
        val eventLogger: EventLogger = p1.get(EventLogger::class, null, null)
        // Argument order differs from lookup order: legalRequirementProvider is passed seventh,
        // after the four steps, so any change to LegalViewModel's parameter list must be mirrored
        // here.
        return LegalViewModel(legalRequirement, legalDocuments, initStep, releaseStep, syncStep, configStep, legalRequirementProvider, eventLogger)
    }
}
