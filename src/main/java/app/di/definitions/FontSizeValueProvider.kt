/*
 * Wraps one captured Int in a new Koin ParametersHolder on every invoke, for use in nested
 * lookups.
 */
package app.di.definitions

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class FontSizeValueProvider(
    private val fontSize: Int
) : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder {
        return parametersOf(fontSize)
    }
}
