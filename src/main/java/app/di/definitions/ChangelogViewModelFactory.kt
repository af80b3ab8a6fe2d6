package app.di.definitions

import analytics2.EventLogger
import app.changelog.ChangelogViewModel
import com.dormevan.splice.domain.logging.ChangelogTrigger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import project.repository.ProjectFetcher
import project.repository.ProjectUpdater

internal object ChangelogViewModelFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scopeContext: Scope,
        parameterBag: ParametersHolder
    ): Any {
        // The trigger is the only call-site parameter and must be at index 0; the other three
        // dependencies come from the scope.
        return ChangelogViewModel(
            projectFetcher = scopeContext.get<ProjectFetcher>(),
            eventLogger = scopeContext.get<EventLogger>(),
            trigger = parameterBag.elementAt(0, ChangelogTrigger::class),
            projectUpdater = scopeContext.get<ProjectUpdater>()
        )
    }
}
