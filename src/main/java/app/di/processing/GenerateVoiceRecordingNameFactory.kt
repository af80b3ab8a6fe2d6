package app.di.processing

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.domain.repository.ExportPathResolver
import project.usecase.GenerateVoiceRecordingNameUseCase

/**
 * Creates GenerateVoiceRecordingNameUseCase. The name prefix provider is the binding qualified
 * by named<ExportPathResolver>(); the other two are resolved by type.
 */
internal object GenerateVoiceRecordingNameFactory : Function2<Scope, ParametersHolder, GenerateVoiceRecordingNameUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GenerateVoiceRecordingNameUseCase {
        return GenerateVoiceRecordingNameUseCase(p1.get(), p1.get(), p1.get(named<ExportPathResolver>()))
    }
}
