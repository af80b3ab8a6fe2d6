/*
 * Obtains the OracleClient from Koin at startup and then runs PrefetchAppSettingsAction with it.
 * The error side of each stage is turned into a SpliceError through mapErrorWithMeta. The combined
 * result is logged through ResultLogging and returned, whether it succeeded or failed.
 */
package app.legal

import analytics2.EventLogger
import org.koin.core.context.GlobalContext
import app.di.processing.RecordingLoader
import app.editor.telemetry.SpliceError
import app.oracle.api.OracleClient
import app.timeline.ResultLogging
import app.util3.mapErrorWithMeta
import base.functional.Either
import base.functional.runCatching
import base.functional.suspendEither
import com.dormevan.splice.startup.ramen.PrefetchAppSettingsAction

class OracleInitializer(private val eventLogger: EventLogger) : RecordingLoader {
    override suspend fun loadRecordings(): Either<SpliceError, Unit> {
        val createResult: Either<SpliceError, OracleClient> = suspendEither {
            GlobalContext.get().get<OracleClient>()
        }.mapErrorWithMeta(
            category = 3,
            domain = 2,
            severity = 3
        )

        // An error in resolving the client is returned as is, so the prefetch never runs without a
        // client.
        val result: Either<SpliceError, Unit> = when (createResult) {
            is Either.Error -> createResult
            is Either.Success -> runCatching(
                block = PrefetchAppSettingsAction(createResult.value)
            ).mapErrorWithMeta(
                category = 3,
                domain = 2,
                severity = 3
            )
        }

        ResultLogging.logResult(result, eventLogger)
        return result
    }
}
