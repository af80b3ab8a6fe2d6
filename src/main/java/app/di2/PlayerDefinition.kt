package app.di2

import app.texturecache.TextureCacheImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlayerDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {

        // Each argument is resolved by the type of the matching TextureCacheImpl constructor parameter.
        return TextureCacheImpl(
            scope.get(),
            scope.get()
        )
    }
}
