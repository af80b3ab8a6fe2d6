/*
 * Wraps one captured string in a new Koin ParametersHolder on every invoke, matching Koin's
 * parameter lambda shape.
 */
package app.di.definitions

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class LabelValueProvider(
    private val text: String
) : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder {
        return parametersOf(text)
    }
}
