package app.alvomex

import com.meicam.sdk.NvsCustomVideoFx
import app.editor.model.Preset
import filtering.DrawerProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Interface representing a renderer to render a custom video effect
 */
interface VideoRenderer : NvsCustomVideoFx.Renderer {
    /**
     * Sets the intensity of the visual effect.
     *
     * @param intensity The intensity value used to adjust the effect.
     */
    fun setIntensity(intensity: Float)

    /**
     * The companion implements KoinComponent, so dependencies can be resolved through
     * VideoRenderer itself.
     */
    companion object : KoinComponent {
        /**
         * A renderer that draws [preset], made by the app's [DrawerProvider].
         */
        fun create(preset: Preset): VideoRenderer = get<DrawerProvider>().createDrawer(preset)
    }
}
