package app.adjustment

import app.editor.model.ColorAdjustment
import com.meicam.sdk.NvsCustomVideoFx
import org.koin.core.component.KoinComponent
import provider.ResourceProvider

/**
 * Custom video effect renderer that applies color adjustments.
 */
interface AdjustmentsRenderer : NvsCustomVideoFx.Renderer {

    /**
     * Applies a map of color adjustment values to the renderer.
     *
     * @param adjustments A map of [app.editor.model.ColorAdjustment] and its floating-point value.
     */
    fun applyAdjustments(adjustments: Map<ColorAdjustment, Float>)

    /**
     * Implementing KoinComponent lets the companion call getKoin() without an injected container.
     */
    companion object : KoinComponent {
        /**
         * Lazily resolves the [ResourceProvider] from the dependency injection container.
         */
        val renderer = lazy {
           // Resolved on first access of value, so Koin must be started before then.
           getKoin().get<ResourceProvider>()
        }
    }
}
