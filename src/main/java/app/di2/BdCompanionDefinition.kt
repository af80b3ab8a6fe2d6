/*
 * Koin definition that returns TriangleDrawer.triangleFan on every call, ignoring the scope and
 * parameters.
 */
package app.di2

import gl.TriangleDrawer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BdCompanionDefinition : (Scope, ParametersHolder) -> TriangleDrawer {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): TriangleDrawer = TriangleDrawer.triangleFan
}
