package app.di2

import app.project.DescriptionFactory
import org.koin.core.scope.Scope

/**
 * Returns the same DescriptionFactory object on every call, whatever the parameters.
 */
object UnitSingleDefinition : (Scope, ws.a_2) -> DescriptionFactory {
    override fun invoke(
        scope: Scope,
        parameters: ws.a_2
    ): DescriptionFactory = DescriptionFactory
}
