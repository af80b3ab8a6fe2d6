/*
 * Creates a ChangelogViewModel by mixing scope lookups with one caller parameter: the two use
 * cases and the event logger come from Koin, and the trigger comes from the parameters.
 */
package app.di.definitions

import analytics2.EventLogger
import app.changelog.ChangelogViewModel
import com.dormevan.splice.domain.logging.ChangelogTrigger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChangelogViewModelFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scopeContext: Scope,
        parameterBag: ParametersHolder
    ): Any {
        // The two untyped get calls resolve by the constructor's parameter types, and only the
        // ChangelogTrigger at index 0 has to be passed by the caller.
        return ChangelogViewModel(
            getChangelogUseCase = scopeContext.get(),
            eventLogger = scopeContext.get<EventLogger>(),
            changelogTrigger = parameterBag.elementAt(0, ChangelogTrigger::class),
            saveChangelogVersionUseCase = scopeContext.get()
        )
    }
}
