package app.di.definitions

import project.usecase.AspectRatioResolver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * AspectRatioResolver holds no state, so every lookup gets a fresh one.
 */
object AssetSelectionSourceDefinition : (Scope, ParametersHolder) -> AspectRatioResolver {
  override fun invoke(scope: Scope, parameters: ParametersHolder): AspectRatioResolver {
    return AspectRatioResolver()
  }
}
