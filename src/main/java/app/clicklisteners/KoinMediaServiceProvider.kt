package app.clicklisteners

import app.preferences.Preferences
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class KoinMediaServiceProvider(
    private val scope: ps.a_2,
    qualifier: xs.a_2?,
    parameters: (() -> Unit)?
) : Lambda<Preferences>(0), Function0<Preferences> {
    /**
     * Every invoke repeats the Koin lookup; this class caches nothing.
     */
    override fun invoke(): Preferences = scope.getKoin().a.a().a(Preferences::class, null, null)
}
