package app.editor.timeline

import app.veltatix.VeltatixContextWrapper
import org.koin.core.component.KoinComponent

/** Resolves the [VeltatixContextWrapper] from the root Koin scope. */
internal fun KoinComponent.VeltatixContextWrapper(): VeltatixContextWrapper {
    // Throws if no VeltatixContextWrapper definition is registered with Koin.
    return getKoin().get()
}
