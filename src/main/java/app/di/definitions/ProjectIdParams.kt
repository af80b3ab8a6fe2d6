package app.di.definitions

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

/**
 * Supplies the project id as the sole definition parameter, at index 0.
 */
internal class ProjectIdParams(private val projectId: String) : Function0<DefinitionParameters> {
    override fun invoke(): DefinitionParameters = parametersOf(projectId)
}
