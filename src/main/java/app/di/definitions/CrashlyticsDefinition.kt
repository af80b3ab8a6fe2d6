/*
 * Wraps the process-wide FirebaseCrashlytics instance in a CrashlyticsLogger; getInstance throws
 * if Firebase has not been initialized first.
 */
package app.di.definitions

import analytics.tracking.CrashlyticsLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CrashlyticsDefinition : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return CrashlyticsLogger(FirebaseCrashlytics.getInstance())
    }
}
