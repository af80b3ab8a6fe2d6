/*
 * Builds a CustomAlvoMexRenderer for adjustments on request, from a drawer provider, a config
 * lambda and a shared values mapper.
 */
package app.editor.render

import app.adjustment.AdjustmentsMapper
import app.adjustment.AdjustmentsRenderer
import app.fx.renderer.CustomAlvoMexRenderer
import graphics.gl.IntTripleSetter
import provider.ResourceProvider
import provider.ValueProvider

/**
 * Single responsibility: create [AdjustmentsRenderer]
 */
class AdjustmentsPipeline(
    private val drawerFactory: ValueProvider,
    private val configProvider: () -> IntTripleSetter,
    private val adjustmentsValuesConverter: AdjustmentsMapper
) : ResourceProvider {

    /**
     * drawerFactory.get() and configProvider() run again on every call, so no drawer or config is
     * cached here; only the mapper is reused across renderers.
     */
    override fun resource(): AdjustmentsRenderer {
        return CustomAlvoMexRenderer(
            drawerFactory.get(),
            configProvider(),
            adjustmentsValuesConverter
        )
    }
}
