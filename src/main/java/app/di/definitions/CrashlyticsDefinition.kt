package app.di.definitions

import analytics.tracking.CrashlyticsLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CrashlyticsDefinition : Function2<Scope, DefinitionParameters, Any?> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): Any {
        // Wraps the shared FirebaseCrashlytics instance. The default FirebaseApp must be
        // initialised before this resolves.
        return CrashlyticsLogger(FirebaseCrashlytics.getInstance())
    }
}
