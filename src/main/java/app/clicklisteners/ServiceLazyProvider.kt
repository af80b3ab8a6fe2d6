package app.clicklisteners

import preferences.Preferences
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.component.KoinComponent

/**
 * Resolves [Preferences] from the Koin container of the given component.
 */
class ServiceLazyProvider(
    private val koinComponent: KoinComponent,
    valueSourceHelper: Qualifier?,
    preferenceNameProvider: ParametersDefinition?,
) : () -> Preferences {
    /**
     * Asks the Koin container on every call instead of caching the resolved Preferences.
     */
    override fun invoke(): Preferences = koinComponent.getKoin().get<Preferences>()
}
