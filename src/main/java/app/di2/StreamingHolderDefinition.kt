/*
 * Koin definition that resolves the NvsStreamingContext from the scope and wraps it in a new
 * VeltatixContextWrapper on each invocation; the parameters are ignored.
 */
package app.di2

import app.veltatix.VeltatixContextWrapper
import com.meicam.sdk.NvsStreamingContext
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StreamingHolderDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return VeltatixContextWrapper(scope.get<NvsStreamingContext>())
    }
}
