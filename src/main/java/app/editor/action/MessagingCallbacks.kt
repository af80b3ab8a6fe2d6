package app.editor.action

import android.os.Bundle

/**
 * The messaging callbacks that were bundled into MediaUtils: a Bundle continuation, a flag
 * supplier and a listener, each exposing one interface of the messaging library.
 */
class MessagingCallbacks() : ik.h_2<Bundle?, Bundle?>, dk.k1_2<Long>, ik.a_2<Any?, Any?>, rj.ny<rj.zy> {

    /**
     * source is not stored. This builds the same instance as the no-arg constructor.
     */
    constructor(source: mm.h_2) : this()

    companion object {

        // Each field holds its own instance, typed to expose one interface.
        @JvmField
        val BUNDLE_CONTINUATION: ik.h_2<Bundle?, Bundle?> = MessagingCallbacks()

        @JvmField
        val FLAG_SUPPLIER: dk.k1_2<Long> = MessagingCallbacks()

        @JvmField
        val LISTENER: rj.ny<rj.zy> = MessagingCallbacks()
    }

    override fun a(): Long = zj.m8_2.m.a().b()

    // Bundles carrying the "google.messenger" key resolve to null.
    override fun b(o: Bundle?): ik.i_2<Bundle?> =
        if (o != null && o.containsKey("google.messenger")) ik.l_2.e(null) else ik.l_2.e(o)

    override fun v(o: rj.zy) {
        o.u()
    }

    /**
     * Ignores task and always returns null.
     */
    override fun w(task: ik.i_2<Any?>): Any? = null
}
