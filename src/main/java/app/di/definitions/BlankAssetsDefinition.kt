/*
 * Builds a BlankAssetProviderImpl rooted at the blank_assets directory inside the app's internal
 * files directory, using the Dispatchers bound in the same scope.
 */
package app.di.definitions

import blank.asset.BlankAssetProviderImpl
import concurrency.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.io.File

internal object BlankAssetsDefinition : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return BlankAssetProviderImpl(File(p1.androidContext().filesDir, "blank_assets/"), p1.get(Dispatchers::class, null, null))
    }
}
