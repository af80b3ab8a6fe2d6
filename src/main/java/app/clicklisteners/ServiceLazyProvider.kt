package app.clicklisteners

import app.preferences.Preferences
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import koin.a_2

/**
 * Resolves [Preferences] from the Koin container of the given component.
 */
class ServiceLazyProvider(
    private val koinComponent: a_2,
    valueSourceHelper: Qualifier?,
    preferenceNameProvider: ParametersDefinition?,
) : () -> Preferences {
    /**
     * Asks the Koin container on every call instead of caching the resolved Preferences.
     */
    override fun invoke(): Preferences = koinComponent.getKoin().get<Preferences>()
}
