package app.di.definitions

import codec.support.CodecSupport
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameters are ignored; only the dispatchers come from scope.
 */
object TimelineServiceDefinition : (Scope, ParametersHolder) -> CodecSupport {
  override fun invoke(scope: Scope, parameters: ParametersHolder): CodecSupport {
    return CodecSupport(
        dispatcher = scope.get(),
    )
  }
}
