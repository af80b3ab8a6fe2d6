/*
 * Acts as a zero-argument function that returns Preferences. On every invoke it resolves them from
 * the scope component's Koin container with no qualifier and no parameters. This class keeps no
 * cache.
 */
package app.clicklisteners

import preferences.Preferences
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class KoinMediaServiceProvider(
    private val scope: org.koin.core.component.KoinComponent,
    qualifier: org.koin.core.qualifier.Qualifier?,
    parameters: (() -> Unit)?
) : Lambda<Preferences>(0), Function0<Preferences> {
    override fun invoke(): Preferences = scope.getKoin().get(Preferences::class, null, null)
}
