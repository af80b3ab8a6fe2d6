/*
 * Puts the captured text into a new single-value Koin ParametersHolder on each invoke.
 */
package app.di.definitions

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class TextValueProvider(
    private val text: String
) : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder {
        return parametersOf(text)
    }
}
