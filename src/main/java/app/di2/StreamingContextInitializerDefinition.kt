/*
 * Builds StreamingContextInitializer with only the event logger; AppModule binds the result as a
 * single that is also reachable as RecordingLoader.
 */
package app.di2

import analytics2.EventLogger
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object StreamingContextInitializerDefinition : (Scope, ParametersHolder) -> StreamingContextInitializer {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): StreamingContextInitializer = StreamingContextInitializer(
        logger = scope.get(EventLogger::class, null, null),
    )
}
