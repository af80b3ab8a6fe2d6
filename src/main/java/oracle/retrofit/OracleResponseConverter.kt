package oracle.retrofit

import com.dormevan.oracle.api.OracleService.OracleResponse

import ct.f_2

import un.t_2

import ur.f0_2

class OracleResponseConverter<T: OracleResponse>(private val adapter: t_2<T>): f_2<f0_2, T?> {
    override fun a(value: f0_2): T? {
        // value is closed even if parsing throws; a null parse returns null and gets no raw body.
        return value.use {
            val raw = it.i()
            val body = adapter.a(raw)
            body?.setRawBody(raw)
            body
        }
    }
}
