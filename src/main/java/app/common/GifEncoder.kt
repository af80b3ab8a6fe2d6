/*
 * Bundles several small interface implementations and shared helpers. They write a GIF drawable's
 * source bytes to a file, turn strings into bytes and scale a reading to a rounded Int. They also
 * build JVM internal-name and constructor-descriptor strings. The companion holds ready-made
 * instances, point helpers that rotate around a pivot with an Android Matrix or map to a doubled,
 * size-relative position, and a helper that either returns its receiver or wraps it.
 */
package app.common

import android.graphics.Matrix
import android.util.Log

import com.meicam.sdk.NvsPosition2D

import app.util2.k1_2
import app.util2.l1
import app.util2.m1_2

import fr.i0

import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.LinkedHashSet

import app.di4.cy
import app.di4.ny

import zj.p8_2

public open class GifEncoder : g0_2<Int>, k1_2, ue.l_2<we.w_2<hf.c_2>>, ny<cy>, vf.e_2 {
  override fun b(options: ue.i_2): ue.c_2 {
    return ue.c_2.SOURCE
  }

  /**
   * Returns false on an IOException. The write gets a read-only view, so the drawable's own buffer
   * position is left untouched.
   */
  override fun c(data: we.w_2<hf.c_2>, file: File, options: ue.i_2): Boolean {
    var success = false
    val gifDrawable = data.get()
    val gifData: ByteBuffer = gifDrawable.l.a.a.a()
    try {
      qf.a_2.b(gifData.asReadOnlyBuffer(), file)
      success = true
    } catch (e: IOException) {
      // The failure is logged only when WARN is loggable for the tag. Otherwise the false return
      // is the only signal.
      if (Log.isLoggable("GifEncoder", Log.WARN)) {
        Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
      }
    }
    return success
  }

    override
    /**
     * The cast throws ClassCastException for any non-String input. The default charset depends on
     * the platform.
     */
    fun apply(t: Any?): Any? = (t as String).toByteArray(Charset.defaultCharset())

    override
    fun v(item: cy) {
        item.p()
    }

    public companion object {
      @JvmField
      public val instance: GifEncoder = GifEncoder()
      @JvmField
      public val sourceInstance: k1_2 = GifEncoder()
      @JvmField
      public val NO_VALUE: hr.r_2 = hr.r_2("NO_VALUE")
      @JvmField
      public val stringInstance: ny<cy> = GifEncoder()
      @JvmField
      public val sizeInstance: vf.e_2 = GifEncoder()
      @JvmField
      public val defaultInstance: GifEncoder = GifEncoder()

        @JvmStatic
        public fun List<za.k_2>.scalePoints(
            desiredWidth: Float,
            desiredHeight: Float,
        ): List<NvsPosition2D> = map { scalePoint(it, desiredWidth, desiredHeight) }

        // The receiver is returned as is when neither capacity nor overflow handling asks for more.
        @JvmStatic
        public fun buffered(
            receiver: fr.i0,
            context: do_.f_2,
            capacity: Int,
            onBufferOverflow: er.d_2,
        ): fr.c_2 {
            // For example, capacity 0 or -3 with SUSPEND returns the receiver, while capacity 64
            // or any other overflow mode builds a new gr.j_2.
            if ((capacity == 0 || capacity == -3) && onBufferOverflow == er.d_2.SUSPEND)
                return receiver
            return gr.j_2(receiver, context, capacity, onBufferOverflow)
        }

        @JvmStatic
        public fun rotatePoint(position: za.k_2, pivot: za.k_2, rotate: Float): za.k_2 {
            // mapPoints rewrites the array in place, and setRotate takes degrees. For example,
            // (10, 0) rotated 90 around (0, 0) comes back as about (0, 10).
            val point = floatArrayOf(position.l, position.m)
            Matrix().apply { setRotate(rotate, pivot.l, pivot.m) }.mapPoints(point)
            return za.k_2(point[0], point[1])
        }

        @JvmStatic
        public fun scalePoint(
            point: za.k_2,
            desiredWidth: Float,
            desiredHeight: Float,
        ): NvsPosition2D {
            // Each coordinate is doubled and divided by the matching size. For example, point (50,
            // 25) with width 100 and height 100 gives (1.0, 0.5).
            return NvsPosition2D(
                (2 * point.l / desiredWidth),
                (2 * point.m / desiredHeight),
            )
        }
      }

    override fun a(): Any? {
        val flag: l1<Long> = m1_2.b
        return p8_2.m.a().e()
    }

    @Throws(b3.b_2::class)
    override fun d(reader: b3.c_2, scale: Float): Int {
        // The Float product is rounded half up to Int. For example, a reading of 3 scaled by 1.5
        // gives 4.5, which becomes 5.
        return Math.round(o.d(reader) * scale)
    }

    /**
     * Wraps each argument as a void constructor descriptor. For example, "I" becomes "<init>(I)V".
     */
    public fun toInitSignatures(vararg signatures: String): Array<String> =
        buildList(signatures.size) { signatures.mapTo(this) { "<init>($it)V" } }
            .toTypedArray()

    /**
     * A LinkedHashSet keeps argument order and drops duplicates. For example, "java/lang/String"
     * with "length" gives "java/lang/String.length".
     */
    public fun memberNames(internalName: String, vararg memberNames: String): Set<String> =
        memberNames.mapTo(LinkedHashSet()) { "$internalName.$it" }

    public fun javaLangMembers(className: String, vararg memberNames: String): Set<String> =
        this.memberNames(javaLangClass(className), *memberNames)

    public fun javaUtilMembers(className: String, vararg memberNames: String): Set<String> =
        this.memberNames(javaUtilClass(className), *memberNames)

    public fun javaUtilFunctionClass(className: String): String = "java/util/function/$className"

    public fun javaLangClass(name: String): String = "java/lang/$name"

    public fun javaUtilClass(className: String): String = "java/util/$className"

    public fun memberName(internalName: String, name: String): String = "$internalName.$name"
}
