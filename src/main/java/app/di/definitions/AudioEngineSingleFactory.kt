/*
 * Builds an ExoPlayerFactoryImpl from the Android context held by the Koin scope, in the
 * Scope-plus-ParametersHolder shape of a Koin definition lambda.
 */
package app.di.definitions

import app.audio.ExoPlayerFactoryImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AudioEngineSingleFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scopeContext: Scope,
        parameterBag: ParametersHolder
    ): Any {
        // androidContext() only works if Koin was started with a context, and any passed
        // parameters are ignored.
        return ExoPlayerFactoryImpl(
            context = scopeContext.androidContext()
        )
    }
}
