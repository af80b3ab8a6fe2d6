/*
 * Builds a WaveformGenerator around an NvsWaveformDataGenerator; because both bindings are
 * factories, every generator gets its own fresh data generator.
 */
package app.di2

import app.media3.WaveformGenerator
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import com.meicam.sdk.NvsWaveformDataGenerator

internal object SegmentRendererDefinition : (Scope, ParametersHolder) -> WaveformGenerator {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): WaveformGenerator = WaveformGenerator(
        waveformDataGenerator = scope.get(NvsWaveformDataGenerator::class, null, null),
    )
}
