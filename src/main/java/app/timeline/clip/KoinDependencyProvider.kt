/*
 * Each call resolves an EventLogger from the given component's Koin container and returns it typed
 * as Any.
 */
package app.timeline.clip

import analytics2.EventLogger
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.Qualifier

class KoinDependencyProvider(
    private val koinComponent: KoinComponent,
    valueSource: Qualifier?,
    defaultValue: (() -> Any?)?,
) : () -> Any {
    override fun invoke(): Any = koinComponent.getKoin().get<EventLogger>()
}
