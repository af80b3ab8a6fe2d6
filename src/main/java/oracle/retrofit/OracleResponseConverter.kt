/*
 * Reads a response body once as text, parses it with the given Moshi adapter, and stores that raw
 * text on the parsed OracleResponse before returning it.
 */
package oracle.retrofit

import com.dormevan.oracle.api.OracleService.OracleResponse

import com.squareup.moshi.JsonAdapter

import okhttp3.ResponseBody

import retrofit2.Converter

class OracleResponseConverter<T: OracleResponse>(private val adapter: JsonAdapter<T>): Converter<ResponseBody, T?> {
    override fun convert(value: ResponseBody): T? {
        return value.use {
            val raw = it.string()
            val body = adapter.fromJson(raw)
            // A body that parses to null, such as the JSON literal null, is returned as null with
            // no raw text kept.
            body?.rawBody = raw
            body
        }
    }
}
