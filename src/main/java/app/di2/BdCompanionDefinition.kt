package app.di2

import gl.TriangleDrawer
import org.koin.core.scope.Scope

/**
 * Returns TriangleDrawer.triangles, so every resolution gets the same value.
 */
object BdCompanionDefinition : (Scope, ws.a_2) -> TriangleDrawer {
    override fun invoke(
        scope: Scope,
        parameters: ws.a_2
    ): TriangleDrawer = TriangleDrawer.triangles
}
