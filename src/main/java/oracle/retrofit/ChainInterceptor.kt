package oracle.retrofit

import ur.d0_2

import ur.t_2

/**
 * Adds no behaviour of its own: handler decides the result of every call.
 */
class ChainInterceptor(
    private val handler: (t_2.a_2) -> d0_2
) : t_2 {
    override fun a(chain: t_2.a_2): d0_2 {
        return handler(chain)
    }
}
