/*
 * Works like EditorToolbarExportServiceProvider: each call resolves Preferences from the
 * component's Koin container and returns it as Any?.
 */
package app.clicklisteners

import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.Qualifier
import preferences.Preferences

class EditorToolbarPlaybackServiceProvider(private val koinScope: KoinComponent, qualifier: Qualifier?, parameters:() -> Any?) : () -> Any? {
  override operator fun invoke(): Any? = koinScope.getKoin().get<Preferences>()
}
