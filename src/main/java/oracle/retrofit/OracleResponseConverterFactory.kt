/*
 * Supplies OracleResponseConverter for response types that implement OracleResponse and returns
 * null for every other type, so Retrofit moves on to the next registered factory.
 */
package oracle.retrofit

import retrofit2.Retrofit

import retrofit2.Converter

import com.dormevan.oracle.api.OracleService.OracleResponse

import java.lang.reflect.Type

import com.squareup.moshi.Moshi

import okhttp3.ResponseBody

class OracleResponseConverterFactory(private val moshi: Moshi): Converter.Factory() {
    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        // Only a raw Class matches; a parameterized type is not a Class and falls through to null.
        if (type is Class<*> && OracleResponse::class.java.isAssignableFrom(type)) {
            @Suppress("UNCHECKED_CAST")
            return OracleResponseConverter(moshi.adapter(type as Class<OracleResponse>))
        }

        return null
    }
}
