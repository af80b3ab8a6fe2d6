/*
 * Gathers unrelated static helpers with one class that implements four interfaces by delegating
 * each call elsewhere. The companion functions share no state: they escape byte strings, cache
 * coroutine dispatchers on a database object, build navigation options, navigate while logging
 * failures, resolve serializers from a KType, copy mask fields into a row, log ad load and
 * test-device messages, and decode UTF-8 sequences. The decoders write into a caller-supplied char
 * array at index i and throw zj.k5_2 on malformed input. The companion exposes three separately
 * created instances of the class.
 */
package app.util2

import android.app.Application
import android.content.Context
import android.provider.Settings
import analytics2.EventLogger
import app.editor.model.Mask
import app.editor.model.NormalizedScreenCoordinate
import app.editor.model.ProjectSettings
import app.previewselection.PreviewSelectionAlignment
import app.timeline.ResultLogging
import app.timeline.kClassClassifier
import app.util2.AdHelpers.Companion.isNotContinuationByte
import app.util3.CommonUtils
import columns.MaskColumns
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import java.net.InetAddress
import java.net.UnknownHostException
import kotlin.math.abs
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import app.di4.dq1
import app.di4.e70
import app.di4.lx0
import app.di4.ny
import app.di4.uh_2
import app.di4.x8_2
import app.di4.yh_2

/**
 * The class has no fields, so its separately created companion instances behave identically.
 */
open class AdHelpersLibraryPieces : k1_2, hm.f_2, ny, ur.m_2 {
    companion object {
        @JvmField
        val listenerInstance: ny = AdHelpersLibraryPieces()
        @JvmField
        val oneArgFunction: e70 = e70(1)
        @JvmField
        val sharedInstance: k1_2 = AdHelpersLibraryPieces()
        @JvmField
        val selfInstance: AdHelpersLibraryPieces = AdHelpersLibraryPieces()

        /**
         * Produces C-style escaped text: named control characters, backslash and both quotes get
         * two-character escapes, bytes 32..126 are copied, and every other byte becomes three
         * octal digits.
         */
        @JvmStatic
        fun escapeBytes(bytes: y0.g_2): String {
            // One char per byte is the minimum output length; escapes only grow it.
            val builder = StringBuilder(bytes.size())
            var i = 0
            while (i < bytes.size()) {
                // c(i) yields a signed byte, so bytes 0x80..0xFF arrive negative and always fall
                // through to the octal branch.
                val b = bytes.c(i).toInt()
                // Octal example: byte 0xFF gives b = -1; (b ushr 6) and 3 = 3, (b ushr 3) and 7 =
                // 7, b and 7 = 7, written as \377. Byte 0 gives \000.
                when (b) {
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    12 -> builder.append("\\f")
                    10 -> builder.append("\\n")
                    13 -> builder.append("\\r")
                    9 -> builder.append("\\t")
                    11 -> builder.append("\\v")
                    92 -> builder.append("\\\\")
                    39 -> builder.append("\\'")
                    34 -> builder.append("\\\"")
                    else -> if (b in 32..126) {
                        builder.append(b.toChar())
                    } else {
                        // Three-digit octal escape for non-printable bytes.
                        builder
                            .append('\\').append((((b ushr 6) and 0x3) + 0x30).toChar())
                            .append((((b ushr 3) and 0x7) + 0x30).toChar())
                            .append(((b and 0x7) + 0x30).toChar())
                    }
                }
                i++
            }
            return builder.toString()
        }

        /**
         * The dispatcher is created once per database and stored in backingFieldMap under a fixed
         * key, so later calls reuse the one wrapping queryExecutor.
         */
        @JvmStatic
        fun getQueryDispatcher(db: o1.f0_2) = db.backingFieldMap.getOrPut("QueryDispatcher") {
            db.queryExecutor.asDispatcher()
        } as CoroutineDispatcher

        /**
         * Same caching under a different key, wrapping transactionExecutor, so query and
         * transaction work get separate dispatchers.
         */
        @JvmStatic
        fun getTransactionDispatcher(db: o1.f0_2) = db.backingFieldMap.getOrPut("TransactionDispatcher") {
            db.transactionExecutor.asDispatcher()
        } as CoroutineDispatcher

        /**
         * Runs the caller's lambda on a fresh builder, copies its settings onto the options held
         * in builder.a and builds them; field b is always false.
         */
        @JvmStatic
        fun buildNavOptions(init: k1.b0.() -> Unit): k1.a0_2 {
            val builder = k1.b0()
            builder.init()
            val options = builder.a
            options.a = builder.b
            options.b = false
            // When builder.d is set, builder.c is ignored: c becomes -1 and only builder.e carries
            // over.
            val popUpToRoute = builder.d
            if (popUpToRoute != null) {
                val saveState = builder.e
                options.d = popUpToRoute
                options.c = -1
                options.e = false
                options.f = saveState
            } else {
                options.b(builder.c, false, builder.e)
            }
            return options.a()
        }

        /**
         * The logger is fetched on every call, before navigating. Only IllegalStateException and
         * IllegalArgumentException are caught, printed and logged; any other exception propagates.
         */
        @JvmStatic
        fun navigateSafely(navController: k1.l_2, directions: k1.u_2) {
            val eventLogger = GlobalContext.get().get(EventLogger::class, null, null) as EventLogger
            try {
                navController.l(directions)
            } catch (e: IllegalStateException) {
                e.printStackTrace()
                ResultLogging.logError(CommonUtils.formatThrowable(e, 1, 10, 4), eventLogger)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                ResultLogging.logError(CommonUtils.formatThrowable(e, 1, 10, 4), eventLogger)
            }
        }

        /**
         * Returns null when the class or, on the non-active path, any type argument has no
         * serializer.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun createSerializer(module: androidx.fragment.app.w_2, type: KType, active: Boolean): KSerializer<*>? {
            val clazz = type.kClassClassifier
            val isNullable = type.isMarkedNullable
            // A star projection has no type, so requireNotNull throws IllegalArgumentException
            // naming the whole type.
            val arguments = type.arguments.map { requireNotNull(it.type) { "Star projections in type arguments are not allowed, but had $type" } }
            val rootClass: KSerializer<*>?
            if (arguments.isEmpty()) {
                rootClass = h1.g(clazz) ?: module.G(clazz)
            } else {
                // The elvis binds only to the recursive call: with active false one unresolved
                // argument returns null from the whole function, while with active true h1.f's
                // result is used as is.
                val elementSerializers = arguments.map {
                    (if (active) h1.f(module, it) else createSerializer(module, it, false) ?: return null) as KSerializer<Any?>
                }
                // Built-in containers pick a fixed serializer by argument count; indexes 0..2 rely
                // on the class having that many type arguments.
                rootClass = when (clazz) {
                    Collection::class, List::class, MutableList::class, ArrayList::class -> or.e_2(elementSerializers[0])
                    HashSet::class -> or.b0(elementSerializers[0])
                    Set::class, MutableSet::class, LinkedHashSet::class -> or.l0_2(elementSerializers[0])
                    HashMap::class -> or.z(elementSerializers[0], elementSerializers[1])
                    Map::class, MutableMap::class, LinkedHashMap::class -> or.j0_2(elementSerializers[0], elementSerializers[1])
                    Map.Entry::class -> ResultLogging.mapEntrySerializer(elementSerializers[0], elementSerializers[1])
                    Pair::class -> or.w0_2(elementSerializers[0], elementSerializers[1])
                    Triple::class -> or.k1_2(elementSerializers[0], elementSerializers[1], elementSerializers[2])
                    else -> if (clazz.java.isArray) {
                        // Arrays also need the element KClass, taken from the first argument's
                        // classifier.
                        or.d1(arguments[0].classifier as KClass<Any>, elementSerializers[0])
                    } else {
                        p.a_2.a(clazz, *elementSerializers.toTypedArray()) ?: h1.g(clazz) ?: module.G(clazz, elementSerializers)
                    }
                }
            }
            // Nullability is applied last, so List<Int>? wraps the list serializer; nullable
            // elements were already wrapped by the recursion.
            return rootClass?.let { if (isNullable) ResultLogging.nullable(it) else it }
        }

        /**
         * Position is split into x and y; the other fields follow in constructor order, with a
         * placed after f.
         */
        @JvmStatic
        fun copyAdRequest(imageInfo: Mask): MaskColumns = imageInfo.run {
            MaskColumns(position.x, position.y, c, d, e, f, a, g, h, i)
        }

        @JvmStatic
        fun logLoadFailure(errorCode: Int, error: Throwable, message: String) {
            c0_2.E("Ad failed to load : $errorCode")
            c0_2.w(message, error)
            // Both messages are always logged; only codes other than 3 also reach ni.r_2.B.g.c.
            if (errorCode == 3) {
                return
            }
            ni.r_2.B.g.c(error, message)
        }

        /**
         * Proceeds only when the flag from rj.l1.a is true and the development setting is nonzero;
         * an exception reading the setting is logged and treated as off.
         */
        @JvmStatic
        fun updateAdDebugLogging(context: Context) {
            val lock = yh_2.b
            val featureEnabled = rj.l1.a.a() as Boolean
            var developmentSettingsEnabled = false
            if (featureEnabled) {
                try {
                    if (Settings.Global.getInt(context.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0) {
                        developmentSettingsEnabled = true
                    }
                } catch (e: Exception) {
                    c0_2.z("Fail to determine debug setting.", e)
                }
            }
            if (!developmentSettingsEnabled) {
                return
            }
            val alreadyEnabled: Boolean
            synchronized(lock) {
                alreadyEnabled = yh_2.c
            }
            // The update future is started only when yh_2.c, read under lock yh_2.b, is false.
            if (!alreadyEnabled) {
                val future: lx0 = pi.u0_2(context).b()
                c0_2.E("Updating ad debug logging enablement.")
                x8_2.v0(future, "AdDebugLogUpdater.updateEnablement")
            }
        }

        @JvmStatic
        fun logTestDeviceHint(context: Context, b: Boolean) {
            if (b) {
                c0_2.E("This request is sent from a test device.")
                return
            }
            @Suppress("UNUSED_VARIABLE")
            val deviceUtil: uh_2 = dq1.j.a
            val deviceId: String? = uh_2.d(context)
            // Capacity is the id's length plus the fixed text; a null id counts and prints as
            // "null".
            c0_2.E(buildString(deviceId.toString().length + 101) {
                append("Use RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList(\"")
                append(deviceId)
                append("\") to get test ads on this device.")
            })
        }

        /**
         * Writes one char at cs[i]. Example: 0xC3, 0xA9 gives (3 shl 6) or 0x29 = 0xE9.
         */
        @JvmStatic
        @Throws(zj.k5_2::class)
        fun decodeTwoBytes(b: Byte, b1: Byte, cs: CharArray, i: Int) {
            if (b < -62 || isNotContinuationByte(b1)) {
                throw zj.k5_2.d()
            }
            cs[i] = (((b.toInt() and 0x1f) shl 6) or (b1.toInt() and 0x3f)).toChar()
        }

        /**
         * Every failed check falls through to the single throw at the end. Example: 0xE2 0x82 0xAC
         * gives 0x2000 or 0x80 or 0x2C = 0x20AC.
         */
        @JvmStatic
        @Throws(zj.k5_2::class)
        fun decodeThreeBytes(b: Byte, b1: Byte, b2: Byte, cs: CharArray, i: Int) {
            if (!isNotContinuationByte(b1)) {
                if (b.toInt() == -32 && b1 < -96) {
                    throw zj.k5_2.d()
                }
                if (b.toInt() == -19 && b1 >= -96) {
                    throw zj.k5_2.d()
                }
                if (!isNotContinuationByte(b2)) {
                    cs[i] = (((b.toInt() and 0xf) shl 12) or ((b1.toInt() and 0x3f) shl 6) or (b2.toInt() and 0x3f)).toChar()
                    return
                }
            }
            throw zj.k5_2.d()
        }

        /**
         * Writes a surrogate pair at cs[i] and cs[i + 1], so cs needs room for two chars.
         */
        @JvmStatic
        @Throws(zj.k5_2::class)
        fun decodeFourBytes(b: Byte, b1: Byte, b2: Byte, b3: Byte, cs: CharArray, i: Int) {
            if (isNotContinuationByte(b1) ||
                ((b1.toInt() + 112 + (b.toInt() shl 28)) shr 30) != 0 ||
                isNotContinuationByte(b2) ||
                isNotContinuationByte(b3)
            ) {
                throw zj.k5_2.d()
            }
            val codePoint = ((b.toInt() and 7) shl 18) or
                ((b1.toInt() and 0x3f) shl 12) or
                ((b2.toInt() and 0x3f) shl 6) or
                (b3.toInt() and 0x3f)
            // Example: code point 0x1F600 gives 0x7D + 55232 = 0xD83D and 0x200 + 56320 = 0xDE00.
            cs[i] = ((codePoint ushr 10) + 55232).toChar()
            cs[i + 1] = ((codePoint and 0x3ff) + 56320).toChar()
        }
    }

    /**
     * Returns the value from zj.z7_2.m.a().S() narrowed with toInt and boxed as Any.
     */
    override fun a(): Any {
        @Suppress("UNUSED_VARIABLE")
        val flag: l1<Long> = m1_2.b
        return zj.z7_2.m.a().S().toInt()
    }

    /**
     * A NullPointerException from the lookup becomes UnknownHostException with it as cause, so
     * callers handle one exception type.
     */
    override fun b(hostname: String): List<InetAddress> =
        try {
            InetAddress.getAllByName(hostname).toList()
        } catch (e: NullPointerException) {
            throw UnknownHostException("Broken system behaviour for dns lookup of $hostname")
                .apply { initCause(e) }
        }

    override fun e(container: hm.d_2): Any? {
        return FirebaseInstallationsRegistrar.`_lambda$getComponents$0`(container)
    }

    /**
     * Throws ClassCastException for any other value type.
     */
    override fun v(value: Any?) {
        (value as ji.q_2.a_2).c()
    }
}
