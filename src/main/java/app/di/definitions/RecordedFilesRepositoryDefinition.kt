/*
 * Builds a VoiceRecorderImpl on the RemoteValueSource registered under the
 * recorded-files-repository qualifier; an unqualified RemoteValueSource binding would not match.
 */
package app.di.definitions

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import voicerecorder.VoiceRecorderImpl
import splice.sync.RemoteValueSource

internal object RecordedFilesRepositoryDefinition : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return VoiceRecorderImpl(p1.get(RemoteValueSource::class, named("recorded-files-repository"), null))
    }
}
