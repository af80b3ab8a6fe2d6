package app.di2

import app.editor.render.AdjustmentsPipeline
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ExportWorkerDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {

        // Named arguments bind each value to its parameter; configProvider defers the IntTripleSetter
        // lookup until the pipeline calls it.
        return AdjustmentsPipeline(
            drawerFactory = scope.get(),
            configProvider = PreferencesHandle(scope),
            adjustmentsValuesConverter = scope.get()
        )
    }
}
