/*
 * Gathers static helpers in a companion object. The only data they share is callbackRegistry,
 * which getCallbackRegistry creates on first use under a lock and recordSessionParameter then
 * reads. The helpers cover chaining styles from a global style map, retrying a call with the
 * Binder calling identity cleared, mapping status and config values to numeric codes, finding and
 * wrapping annotations, reading single and repeated extensions, and computing a JVM erasure by
 * walking upper bounds recursively.
 */
package app.util3

import android.os.Binder
import app.clip.AudioClipDescription
import app.clip.CaptionDescription
import app.clip.MainVideoClipDescription
import app.clip.OverlayVideoClipDescription
import app.clip.ProjectDescription2
import app.editor.model.AudioAsset
import app.editor.model.MediaType
import app.editor.model.ProjectSettings
import app.editor.telemetry.SpliceError
import columns.MediaAssetColumns
import app.timeline.TimelineUtils
import base.functional.Either
import editor.state.ElementMapper
import app.util3.u_2
import app.util3.w_2
import snapshot.AudioSnapshot
import snapshot.ProjectSnapshot
import snapshot.TextSnapshot
import java.math.RoundingMode
import java.util.Date
import java.util.concurrent.TimeUnit
import zj.t2_2
import zj.z7_2

/**
 * Pieces moved unchanged out of CommonUtils: nothing in the app calls them, and they need
 * obfuscated library types (Kotlin reflect, protobuf, Adjust, ads) or model types not declared yet.
 */
class CommonUtilsLibraryPieces : dk.k1_2, if_.d_2 {

    override fun a(): Any {
        val flag = dk.m1_2.b
        return z7_2.m.a().z().toInt()
    }

    /**
     * Returns the resource it was given and leaves options unread, so values pass through this
     * step unchanged.
     */
    override fun c(resource: we.w_2, options: ue.i_2): we.w_2 = resource

    companion object {

        @JvmField
        var callbackRegistry: w_2? = null

        @JvmField
        val supplier: dk.k1_2 = CommonUtils()

        @JvmStatic
        fun mp.h_2.resolveAnnotations(annotationsOwner: qp.d_2): cp.h_2 = mp.f_2(this, annotationsOwner, false)

        /**
         * With a null style, null ids give null, one id returns the global entry itself (null for
         * an unknown id), and several ids pass each looked-up entry, in id order, into a fresh
         * ai.f_2 through a(). A non-null style takes the entries the same way and is returned. An
         * empty ids array falls through and returns style as given.
         */
        @JvmStatic
        fun resolveStyle(style: ai.f_2?, styleIds: Array<String>?, globalStyles: Map<String, ai.f_2?>): ai.f_2? {
            if (style == null) {
                if (styleIds == null) {
                    return null
                }
                if (styleIds.size == 1) {
                    return globalStyles[styleIds[0]]
                }
                if (styleIds.size > 1) {
                    val chainedStyle = ai.f_2()
                    for (styleId in styleIds) {
                        chainedStyle.a(globalStyles[styleId])
                    }
                    return chainedStyle
                }
            } else {
                if (styleIds != null && styleIds.size == 1) {
                    style.a(globalStyles[styleIds[0]])
                    return style
                }
                if (styleIds != null && styleIds.size > 1) {
                    for (styleId in styleIds) {
                        style.a(globalStyles[styleId])
                    }
                }
            }
            return style
        }

        /**
         * Fields are passed by position, with operationName placed between handle and size, so
         * their order must match the MediaAssetColumns constructor.
         */
        @JvmStatic
        fun AudioAsset.MediaAssetSource.toStatsRecord(operationName: Long?): MediaAssetColumns =
            MediaAssetColumns(
                this.url, this.storageId, this.displayName, this.taskId, this.handle, operationName, this.size
            )

        // Indices come from the compiled switch table over the error code enum.
        @JvmStatic
        fun mapEnumToCode(status: sf.a_2): Int = when (rj.va_2.`$SwitchMap$sf$a_2`[status.ordinal]) {
            // Table values 2, 3 and 4 map to codes 1, 2 and 3; any other table value gives 0.
            2 -> 1
            3 -> 2
            4 -> 3
            else -> 0
        }

        /**
         * Runs supplier once, and only on a SecurityException clears the Binder calling identity
         * so a single retry runs under this process's own identity. The finally block restores the
         * identity even if the retry throws, and a second SecurityException reaches the caller.
         */
        @JvmStatic
        fun callWithClearedIdentity(supplier: t2_2): Any? {
            var result: Any? = null
            try {
                result = supplier.a()
            } catch (e: SecurityException) {
                val identity = Binder.clearCallingIdentity()
                try {
                    result = supplier.a()
                } finally {
                    Binder.restoreCallingIdentity(identity)
                }
            }
            return result
        }

        @JvmStatic
        fun rj.ip1.toConfig(applyAdaptor: Boolean): tf.a_2 {
            // A null p gives a null set rather than an empty one; otherwise its elements are
            // copied into a new HashSet.
            val testDeviceSet = if (this.p != null) {
                HashSet(this.p)
            } else {
                null
            }

            // An o of 1 becomes 2 and 2 becomes 3; every other value, 0 included, becomes 1.
            val network = when (this.o) {
                1 -> 2
                2 -> 3
                else -> 1
            }

            return tf.a_2(Date(this.m), network, testDeviceSet, applyAdaptor, this.v)
        }

        /**
         * Neither parent nor mask is read; every call builds a new cr.b2_2 with a null argument.
         */
        @JvmStatic
        fun createJob(parent: cr.j1_2?, mask: Int): cr.w_2 = cr.b2_2(null)

        /**
         * When the check on the registry passes, the pair goes straight to registry.a. Otherwise
         * it is kept in list b, created on first use, as a u_2 built from the registry, key and
         * value.
         */
        @JvmStatic
        fun recordSessionParameter(key: String, value: String) {
            val registry = getCallbackRegistry()
            if (registry.b("adding session callback parameter")) {
                registry.a.d(key, value)
            } else {
                if (registry.b == null) {
                    registry.b = java.util.ArrayList()
                }
                registry.b.add(u_2(registry, key, value))
            }
        }

        /**
         * The identity test skips only the very same instance, so an equal but distinct exception
         * is still passed on.
         */
        @JvmStatic
        fun addSuppressedIfDifferent(e: Throwable, exception: Throwable) {
            if (e !== exception) {
                go.b_2.a.a(e, exception)
            }
        }

        /**
         * The list must be a bo.a_2 or the cast throws, and a non-null p raises
         * IllegalStateException before anything changes. After B() runs, o is set to true and the
         * same object is returned.
         */
        @JvmStatic
        fun freeze(list: List<*>): List<*> {
            val builder = list as bo.a_2
            if (builder.p != null) {
                throw IllegalStateException()
            }
            builder.B()
            builder.o = true
            return builder
        }

        /**
         * Scans in array order and wraps the first annotation whose class id matches fqName;
         * returns null when none match or the array is empty.
         */
        @JvmStatic
        fun findAnnotation(
            annotations: Array<Annotation>,
            fqName: zp.c_2
        ): hp.c_2? {
            for (annotation in annotations) {
                val classId = hp.b_2.a(jo.a_2.e((jo.a_2.b(annotation))))
                if (classId.b() == fqName) return hp.c_2(annotation)
            }
            return null
        }

        @JvmStatic
        fun wrapAnnotations(annotations: Array<Annotation>): List<hp.c_2> {
            val wrappedAnnotations = ArrayList<hp.c_2>(annotations.size)
            for (annotation in annotations) {
                wrappedAnnotations.add(hp.c_2(annotation))
            }
            return wrappedAnnotations
        }

        @JvmStatic
        @Synchronized
        fun getCallbackRegistry(): w_2 {
            if (callbackRegistry == null) {
                callbackRegistry = w_2()
            }
            return callbackRegistry!!
        }

        @JvmStatic
        fun aq.h_2.d_2.extension(extension: aq.h_2.f_2): Any? {
            // Returns null rather than calling k when l(extension) is false.
            return if (this.l(extension)) {
                this.k(extension)
            } else {
                null
            }
        }

        /**
         * Throws IllegalArgumentException for a non-repeated descriptor, and returns null when
         * index is at or past the size, with a missing list counting as size 0. A negative index
         * enters the read branch and the list access throws. The checks run again before the value
         * is read and passed through extension.a.
         */
        @JvmStatic
        fun aq.h_2.d_2.repeatedExtension(extension: aq.h_2.f_2, index: Int): Any? {
            this.p(extension)
            val fields = this.l
            val descriptor = extension.d
            if (!descriptor.o) {
                throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
            }
            val values = fields.f(descriptor)
            return if (index < (if (values == null) 0 else (values as List<*>).size)) {
                this.p(extension)
                val repeatedFields = this.l
                val repeatedDescriptor = extension.d
                if (!repeatedDescriptor.o) {
                    throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
                }
                val repeatedValues = repeatedFields.f(repeatedDescriptor) ?: throw IndexOutOfBoundsException()
                extension.a((repeatedValues as List<*>)[index])
            } else {
                null
            }
        }

        /**
         * Returns the type itself when it is already a so.d_2, and throws vo.q0_2 for anything
         * that is neither that nor a so.n_2. Otherwise it recurses on the first upper bound whose
         * descriptor is a bp.e_2 with p() other than 2 or 5, or else on the first bound. With no
         * bounds at all it falls back to the class for Any.
         */
        @JvmStatic
        fun so.e_2.jvmErasure(): so.d_2 {
            if (this is so.d_2) return this
            if (this !is so.n_2) throw vo.q0_2("Cannot calculate JVM erasure for type: $this")
            val upperBounds = this.upperBounds
            // Prefer a bound whose descriptor is a class rather than an interface-like kind.
            val bestBound = upperBounds.firstOrNull {
                val descriptor = (it as vo.n0_2).o_2.W0().h() as? bp.e_2
                descriptor != null && descriptor.p() != 2 && descriptor.p() != 5
            } ?: upperBounds.firstOrNull()
            return bestBound?.jvmErasure() ?: lo.x_2.a(Any::class.java)
        }

        @JvmStatic
        fun so.m_2.jvmErasure(): so.d_2 =
            this.o()?.jvmErasure() ?: throw vo.q0_2("Cannot calculate JVM erasure for type: $this")

        /**
         * A FINAL descriptor whose p() is 3 still counts as not final.
         */
        @JvmStatic
        fun isFinalClass(classDescriptor: bp.e_2): Boolean =
            classDescriptor.s() == bp.x_2.FINAL && classDescriptor.p() != 3

        @JvmStatic
        fun Array<out Any?>.iteratorOf(): Iterator<Any?> = lo.b_2(this)
    }
}
