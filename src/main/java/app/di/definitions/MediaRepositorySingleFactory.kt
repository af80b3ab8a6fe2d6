/*
 * Builds an ExoAudioPlayer from the ExoPlayerFactory and the Dispatchers provider found in the
 * Koin scope.
 */
package app.di.definitions

import app.audio.ExoAudioPlayer
import app.audio.ExoPlayerFactory
import concurrency.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MediaRepositorySingleFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scopeContext: Scope,
        parameterBag: ParametersHolder
    ): Any {
        // The lookup goes by the ExoPlayerFactory type, so a definition must be bound to that
        // type, and caller parameters are ignored.
        return ExoAudioPlayer(
            exoPlayerFactory = scopeContext.get<ExoPlayerFactory>(),
            dispatcherProvider = scopeContext.get<Dispatchers>()
        )
    }
}
