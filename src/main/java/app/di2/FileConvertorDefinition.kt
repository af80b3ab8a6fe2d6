/*
 * Koin definition that creates a fresh NvsMediaFileConvertor on each invocation, using neither the
 * scope nor the parameters.
 */
package app.di2

import com.meicam.sdk.NvsMediaFileConvertor
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FileConvertorDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {

        return NvsMediaFileConvertor()
    }
}
