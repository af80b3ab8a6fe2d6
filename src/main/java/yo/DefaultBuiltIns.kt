/*
 * Calls d(false) on construction when useNative is true; f holds one shared default instance.
 */
package yo

import pq.d_2

class DefaultBuiltIns(useNative: Boolean = true) : g_2(d_2("DefaultBuiltIns")) {
    init {
        if (useNative) {
            d(false)
        }
    }

    companion object {
        @JvmField
        val f = DefaultBuiltIns()
    }
}
