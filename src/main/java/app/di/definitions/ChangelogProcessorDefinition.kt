package app.di.definitions

import changelog.ChangelogProcessor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameters are ignored; the event logger and the build config come from scope.
 */
object ChangelogProcessorDefinition : (Scope, ParametersHolder) -> ChangelogProcessor {
  override fun invoke(scope: Scope, parameters: ParametersHolder): ChangelogProcessor {
    return ChangelogProcessor(
        eventLogger = scope.get(),
        buildConfigProvider = scope.get(),
    )
  }
}
