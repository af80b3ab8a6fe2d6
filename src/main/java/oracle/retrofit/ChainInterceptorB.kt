package oracle.retrofit

import ur.d0_2

import ur.t_2

/**
 * Behaves exactly like ChainInterceptor, passing every call straight to handler.
 */
class ChainInterceptorB(
    private val handler: (t_2.a_2) -> d0_2
) : t_2 {
    override fun a(chain: t_2.a_2): d0_2 {
        return handler(chain)
    }
}
