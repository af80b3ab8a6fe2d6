/*
 * Packs one project id into Koin parameters when the receiving lookup invokes it.
 */
package app.di.definitions

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class ProjectIdParams(private val projectId: String) : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder = parametersOf(projectId)
}
