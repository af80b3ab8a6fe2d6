package app.di.definitions

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

// Wraps the captured value as parameters for a nested lookup.
internal class StringValueProvider(
    private val text: String
) : Function0<ParametersHolder> {
    /**
     * Builds a new holder on every call, with the text at index 0.
     */
    override fun invoke(): ParametersHolder {
        return parametersOf(text)
    }
}
