/*
 * Constructs a new NvsWaveformDataGenerator with no arguments on every call; as a factory binding,
 * each lookup gets a separate instance.
 */
package app.di2

import com.meicam.sdk.NvsWaveformDataGenerator
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object WaveformDataGeneratorDefinition : (Scope, ParametersHolder) -> NvsWaveformDataGenerator {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): NvsWaveformDataGenerator = NvsWaveformDataGenerator()
}
