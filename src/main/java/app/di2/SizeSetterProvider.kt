/*
 * Resolves SizeSetter from the held scope on every call rather than when constructed.
 */
package app.di2

import graphics.gl.SizeSetter
import org.koin.core.scope.Scope

internal class SizeSetterProvider(private val scope: Scope) : () -> SizeSetter {

    override fun invoke(): SizeSetter = scope.get(SizeSetter::class, null, null)
}
