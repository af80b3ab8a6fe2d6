/*
 * Creates an AudioFileMenuViewModel from two caller-supplied strings and takes nothing from the
 * Koin scope.
 */
package app.di.definitions

import app.audiomenu.AudioFileMenuViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AudioFileViewModelFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scopeContext: Scope,
        parameterBag: ParametersHolder
    ): Any {
        // Parameter order matters: index 0 is the file id and index 1 the file name, so swapping
        // them at the call site swaps the fields.
        return AudioFileMenuViewModel(
            audioFileId = parameterBag.elementAt(0, String::class),
            audioFileName = parameterBag.elementAt(1, String::class)
        )
    }
}
