package app.di2

import com.meicam.sdk.NvsWaveformDataGenerator

/**
 * Returns a new generator every call. AppModule binds it with kind 2, so it is never shared.
 */
internal object WaveformDataGeneratorDefinition : (zs.a_2, ws.a_2) -> NvsWaveformDataGenerator {

    override fun invoke(
        scope: zs.a_2,
        params: ws.a_2,
    ): NvsWaveformDataGenerator = NvsWaveformDataGenerator()
}
