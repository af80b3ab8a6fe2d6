package app.di2

import app.texturecache.Player
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlayerDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {

        // Each argument is resolved by the type of the matching Player constructor parameter.
        return Player(
            scope.get(),
            scope.get()
        )
    }
}
