package app.di2

import app.project.DescriptionFactory
import org.koin.core.scope.Scope

/**
 * Returns the single DescriptionFactory object; no state is built per call.
 */
object UnitSetupDefinition : (Scope, ws.a_2) -> DescriptionFactory {
    override fun invoke(
        scope: Scope,
        parameters: ws.a_2
    ): DescriptionFactory = DescriptionFactory
}
