/*
 * Packs a project id and an ActionKind, in that order, into Koin parameters when the receiving
 * lookup invokes it.
 */
package app.di.definitions

import analytics2.ActionKind
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class LegalParams(
    private val projectId: String,
    private val trigger: ActionKind,
) : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder =
        parametersOf(projectId, trigger)
}
