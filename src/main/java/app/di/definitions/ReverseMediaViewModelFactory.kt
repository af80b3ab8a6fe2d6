/*
 * Creates a ReverseMediaViewModel from two caller parameters and one scope lookup.
 */
package app.di.definitions

import com.dormevan.splice.domain.media.ReverseMediaType
import media.api.ReverseMediaProcessor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reverse.media.ReverseMediaViewModel

internal object ReverseMediaViewModelFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scopeContext: Scope,
        parameterBag: ParametersHolder
    ): Any {
        // Index 0 must be the ReverseMediaType and index 1 the source path string, while the
        // ReverseMediaProcessor resolved from the scope is passed in as the use case.
        return ReverseMediaViewModel(
            mediaType = parameterBag.elementAt(0, ReverseMediaType::class),
            sourceMediaPath = parameterBag.elementAt(1, String::class),
            reverseMediaUseCase = scopeContext.get<ReverseMediaProcessor>()
        )
    }
}
