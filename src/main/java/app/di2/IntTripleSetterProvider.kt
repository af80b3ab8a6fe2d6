/*
 * Resolves IntTripleSetter from the held scope each time it is invoked, deferring its creation
 * until first use.
 */
package app.di2

import graphics.gl.IntTripleSetter
import org.koin.core.scope.Scope

internal class IntTripleSetterProvider(private val scope: Scope) : () -> IntTripleSetter {

    override fun invoke(): IntTripleSetter = scope.get(IntTripleSetter::class, null, null)
}
