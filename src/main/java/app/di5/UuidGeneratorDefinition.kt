package app.di5

import app.storage.UuidGenerator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * UuidGenerator keeps no state, so the reversed-media and voice-recording repositories share one.
 */
internal object UuidGeneratorDefinition : Function2<Scope, ParametersHolder, UuidGenerator> {
    override fun invoke(p1: Scope, p2: ParametersHolder): UuidGenerator = UuidGenerator()
}
