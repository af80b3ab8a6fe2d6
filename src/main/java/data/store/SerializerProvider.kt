/*
 * Resolves a kotlinx serializer for the given KType and caches it after the first successful
 * lookup. Every call, including cached ones, switches to the IO dispatcher, and the result is cast
 * unchecked to KSerializer<T>.
 */
package data.store

import concurrency.DispatcherProvider
import kotlin.reflect.KType
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer

class SerializerProvider<T>(
    private val type: KType,
    private val dispatcherProvider: DispatcherProvider,
) {
    private var serializer: KSerializer<T>? = null

    // Looked up once, then reused
    suspend fun getOrCreate(): KSerializer<T> {
        return withContext(dispatcherProvider.io()) {
            this@SerializerProvider.serializer
                ?: (kotlinx.serialization.serializer(type) as KSerializer<T>)
                    .also { serializer = it }
        }
    }
}
