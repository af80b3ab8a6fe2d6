package app.di2

import app.media3.WaveformGenerator
import com.meicam.sdk.NvsWaveformDataGenerator

/**
 * WaveformGenerator is bound as SegmentRenderer. With kind 2 on both bindings, each one gets a
 * fresh data generator.
 */
internal object SegmentRendererDefinition : (zs.a_2, ws.a_2) -> WaveformGenerator {

    override fun invoke(
        scope: zs.a_2,
        params: ws.a_2,
    ): WaveformGenerator = WaveformGenerator(
        dataGenerator = scope.a(NvsWaveformDataGenerator::class, null, null),
    )
}
