package app.flow

import okhttp3.Interceptor
import okhttp3.Response

interface FlowProvider {
    /**
     * Each call returns a function from an interceptor chain to its response.
     */
    fun flow(): (Interceptor.Chain) -> Response
}
