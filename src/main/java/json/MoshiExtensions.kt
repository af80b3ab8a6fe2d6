package json

import com.squareup.moshi.Moshi
import kotlin.reflect.KClass

/**
 * Parses [json] into [T] with this Moshi; null when the JSON is a literal null.
 */
inline fun <reified T : Any> Moshi.fromJson(json: String): T? = fromJson(T::class, json)

fun <T : Any> Moshi.fromJson(kClass: KClass<T>, json: String): T? = adapter(kClass.java).fromJson(json)
