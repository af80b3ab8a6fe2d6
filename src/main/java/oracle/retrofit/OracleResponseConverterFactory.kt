package oracle.retrofit

import ct.a0_2

import ct.f_2

import com.dormevan.oracle.api.OracleService.OracleResponse

import java.lang.reflect.Type

import un.h0_2

import ur.f0_2

class OracleResponseConverterFactory(private val moshi: h0_2): f_2.a_2() {
    /**
     * Only plain OracleResponse classes are handled; parameterized types and other classes return
     * null and are left to other converters.
     */
    override fun b(type: Type, annotations: Array<Annotation>, retrofit: a0_2): f_2<f0_2, *>? {
        if (type is Class<*> && OracleResponse::class.java.isAssignableFrom(type)) {
            @Suppress("UNCHECKED_CAST")
            return OracleResponseConverter(moshi.a(type as Class<OracleResponse>))
        }

        return null
    }
}
