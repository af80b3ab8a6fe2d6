/*
 * Builds a MediaMetadataProvider from the Android context, the application's ContentResolver, a
 * new MediaMetadataRetriever, the dispatchers and the event logger.
 */
package app.di.definitions

import analytics2.EventLogger
import android.media.MediaMetadataRetriever
import concurrency.Dispatchers
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import splice.media.MediaMetadataProvider

internal object MediaMetadataDefinition : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        val resolveAndroidContext = p1.androidContext()
        val contentResolver = p1.androidApplication().contentResolver
        // Each resolution creates its own MediaMetadataRetriever, so providers never share one; it
        // is handed to the provider and not released here.
        val mediaMetadataRetriever = MediaMetadataRetriever()
        val dispatchers: Dispatchers = p1.get(Dispatchers::class, null, null)
        val eventLogger: EventLogger = p1.get(EventLogger::class, null, null)
        return MediaMetadataProvider(resolveAndroidContext, contentResolver, mediaMetadataRetriever, dispatchers, eventLogger)
    }
}
