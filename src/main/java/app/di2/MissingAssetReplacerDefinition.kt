/*
 * Builds a fresh MissingAssetReplacer on each call by pulling its four collaborators from the Koin
 * scope, with no qualifier and no parameters; the parameters passed in are ignored.
 */
package app.di2

import app.clip.AudioClipFactory
import app.clip.MainClipUpdater
import app.clip.OverlayClipUpdater
import app.timeline.history.MissingAssetReplacer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import splice.data.EntryChecker

/**
 * MissingAssetReplacer is bound as the history ProjectUpdater; its four dependencies are resolved
 * by type.
 */
internal object MissingAssetReplacerDefinition : (Scope, ParametersHolder) -> MissingAssetReplacer {

    /**
     * Each get is unqualified, so exactly one definition per type must exist in the scope, or
     * Koin's get throws and no replacer is built.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): MissingAssetReplacer = MissingAssetReplacer(
        mediaUriRepository = scope.get(EntryChecker::class, null, null),
        mainVideoClipDescriptionFactory = scope.get(MainClipUpdater::class, null, null),
        overlayVideoClipDescriptionFactory = scope.get(OverlayClipUpdater::class, null, null),
        audioClipDescriptionFactory = scope.get(AudioClipFactory::class, null, null),
    )
}
