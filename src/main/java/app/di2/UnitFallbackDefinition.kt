package app.di2

import app.project.DescriptionFactory
import org.koin.core.scope.Scope

/**
 * Returns the DescriptionFactory object itself; scope and parameters go unused.
 */
object UnitFallbackDefinition : (Scope, ws.a_2) -> DescriptionFactory {
    override fun invoke(
        scope: Scope,
        parameters: ws.a_2
    ): DescriptionFactory = DescriptionFactory
}
