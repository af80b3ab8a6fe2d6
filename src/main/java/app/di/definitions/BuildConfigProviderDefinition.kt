/*
 * Builds a PackageBuildConfigProvider for Koin from the scope's Android context and ignores any
 * parameters passed.
 */
package app.di.definitions

import config.PackageBuildConfigProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BuildConfigProviderDefinition : (Scope, ParametersHolder) -> PackageBuildConfigProvider {
  override fun invoke(scope: Scope, parameters: ParametersHolder): PackageBuildConfigProvider {
    // Koin's androidContext() throws when the Koin application was started without an Android
    // context.
    return PackageBuildConfigProvider(scope.androidContext())
  }
}
