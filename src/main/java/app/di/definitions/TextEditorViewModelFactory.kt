/*
 * Creates a FocusModeViewModel whose text and font size come from nested Koin lookups, each fed
 * one caller parameter through a value provider.
 */
package app.di.definitions

import focusmode.FocusModeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TextEditorViewModelFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scopeContext: Scope,
        parameterBag: ParametersHolder
    ): Any {
        // Index 0 is the initial text and index 1 the font size.
        val initialText: String = parameterBag.elementAt(0, String::class)
        val fontSize: Int = parameterBag.elementAt(1, Int::class)
        // The constructor gets whatever the String and Int definitions return for those
        // parameters, not the raw values; for example, ("hi", 14) becomes
        // get<String>(parametersOf("hi")) and get<Int>(parametersOf(14)).
        return FocusModeViewModel(
            initialText = scopeContext.get<String>(
                parameters = StringValueProvider(text = initialText)
            ),
            fontSize = scopeContext.get<Int>(
                parameters = FontSizeValueProvider(fontSize = fontSize)
            )
        )
    }
}
