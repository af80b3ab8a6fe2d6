/*
 * Koin definition that returns the existing NvsStreamingContext instance. If there is none, it
 * initialises one with the Android context from Koin.
 */
package app.di2

import com.meicam.sdk.NvsStreamingContext
import kotlin.jvm.functions.Function2
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StreamingContextDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val context = NvsStreamingContext.getInstance()
        // Init is only reached when getInstance yields null; any other result is returned as is.
        if (context == null) {
            val ctx = scope.androidContext()
            return NvsStreamingContext.init(ctx, "assets:/meishesdk.lic", 8193)
        }
        return context
    }
}
