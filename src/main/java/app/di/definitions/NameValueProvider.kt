/*
 * Packs the captured text into a fresh single-value Koin ParametersHolder each time it is invoked.
 */
package app.di.definitions

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class NameValueProvider(
    private val text: String
) : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder {
        return parametersOf(text)
    }
}
