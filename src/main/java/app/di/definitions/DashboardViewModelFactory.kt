/*
 * Creates a LegalViewModel from the LegalDocuments and EventLogger definitions in the Koin scope
 * and does not read caller parameters.
 */
package app.di.definitions

import analytics2.EventLogger
import app.feedback.LegalViewModel
import app.legal2.LegalDocuments
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DashboardViewModelFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scopeContext: Scope,
        parameterBag: ParametersHolder
    ): Any {
        // LegalDocuments is handed over as the legal requirements manager.
        return LegalViewModel(
            legalRequirementsManager = scopeContext.get<LegalDocuments>(),
            eventLogger = scopeContext.get<EventLogger>()
        )
    }
}
