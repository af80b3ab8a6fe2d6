/*
 * Codec whose two untyped slots mean different things depending on the constructor used: a
 * reusable byte buffer and data stream, a concurrent map, an owner and its creating thread, or a
 * registry and request key. Each method casts the slots, so serialize only works after mode 1 and
 * release only after the registry constructor.
 */
package app.preview2

import android.util.Pair
import bh.Entry
import ik.Codec
import ik.Token
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import jn.Registry

open class ClipViewManager : Codec {
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    // Mode 1 sets up a serialization buffer, mode 2 a concurrent map; other modes leave both empty.
    constructor(mode: Int) {
        if (mode == 1) {
            first = ByteArrayOutputStream(512)
            second = DataOutputStream(first as ByteArrayOutputStream)
        } else if (mode == 2) {
            first = null
            second = ConcurrentHashMap<Any, Any>()
        }
    }

    /**
     * Records the owner together with the thread that constructed this instance.
     */
    constructor(owner: Any?) {
        first = owner
        second = Thread.currentThread()
    }

    constructor(registry: Registry, key: Pair<*, *>) {
        first = registry
        second = key
    }

    /**
     * Writes key bytes, a zero byte, the tag (null becomes empty), a zero byte, start and end as
     * 8-byte longs, then the raw payload. For example, key "ab", null tag, 3-byte payload gives
     * 2+1+0+1+8+8+3 = 23 bytes.
     */
    fun serialize(token: Entry): ByteArray {
        val toe = first as ByteArrayOutputStream
        // Each call resets and refills the one shared buffer, so calls on one instance must not
        // overlap.
        toe.reset()
        return try {
            val stream = second as DataOutputStream
            stream.writeBytes(token.key)
            stream.writeByte(0)
            val tag: String = token.tag ?: ""
            val stream2 = second as DataOutputStream
            stream2.writeBytes(tag)
            stream2.writeByte(0)
            val stream3 = second as DataOutputStream
            stream3.writeLong(token.startMicros)
            val stream4 = second as DataOutputStream
            stream4.writeLong(token.endMicros)
            val stream5 = second as DataOutputStream
            stream5.write(token.payload)
            val stream6 = second as DataOutputStream
            stream6.flush()
            toe.toByteArray()
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
    }

    override fun release(desc: Token): Token {
        val registry = first as Registry
        val key = second as Pair<*, *>
        // Removes the key under the registry's lock and returns desc unchanged.
        synchronized(registry) {
            registry.requests.remove(key)
            return desc
        }
    }
}
