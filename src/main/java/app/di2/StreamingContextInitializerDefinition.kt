package app.di2

import analytics2.EventLogger

/**
 * Builds the StreamingContextInitializer bound in AppModule. EventLogger is its only dependency.
 */
internal object StreamingContextInitializerDefinition : (zs.a_2, ws.a_2) -> StreamingContextInitializer {

    override fun invoke(
        scope: zs.a_2,
        params: ws.a_2,
    ): StreamingContextInitializer = StreamingContextInitializer(
        eventLogger = scope.a(EventLogger::class, null, null),
    )
}
