package app.di2

import app.project.DescriptionFactory
import org.koin.core.scope.Scope

/**
 * Returns the single DescriptionFactory object; scope and parameters go unused.
 */
object UnitProviderDefinition : (Scope, ws.a_2) -> DescriptionFactory {
    override fun invoke(
        scope: Scope,
        parameters: ws.a_2
    ): DescriptionFactory = DescriptionFactory
}
