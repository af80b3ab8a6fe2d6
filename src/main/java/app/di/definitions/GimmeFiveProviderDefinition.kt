package app.di.definitions

import ads.identity.Ramen
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GimmeFiveProviderDefinition : Function2<Scope, ParametersHolder, Any?> {
    /**
     * Declared Any? so whatever Ramen.gimmeFive holds, including null, passes through
     * unchanged.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        return p1.get<Ramen>(Ramen::class, null, null).gimmeFive
    }
}
