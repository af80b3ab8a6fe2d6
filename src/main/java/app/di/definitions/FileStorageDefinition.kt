/*
 * Builds a ChangelogLoader around the Android context that was registered with Koin.
 */
package app.di.definitions

import app.changelog3.ChangelogLoader
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FileStorageDefinition : (Scope, ParametersHolder) -> ChangelogLoader {
  override fun invoke(scope: Scope, parameters: ParametersHolder): ChangelogLoader {
    // androidContext() throws if Koin was started without an Android context.
    val context = scope.androidContext()
    return ChangelogLoader(
        context = context,
    )
  }
}
