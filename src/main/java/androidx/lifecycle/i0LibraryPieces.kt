/*
 * Collects unrelated helpers behind two interface instances and a set of static functions. The
 * instance methods serve k1_2 (a() returns z7_2.m.a().C()) and vn0 (p() casts its argument to hx
 * and calls A0()). The companion functions share no state. They are a log-line writer, three
 * upward lookups (by the fqName parent, by declaration container and by supertype), a coroutine
 * starter that runs a block in the caller's frame, and a copier that rebuilds value parameters for
 * a new owner.
 */
package androidx.lifecycle

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.util.Log
import bp.w0_2
import com.splice.video.editor.R
import app.util2.k1_2
import app.util2.l1
import app.util2.m1_2
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.di4.hx
import app.di4.vn0
import zj.z7_2

open class i0LibraryPieces : k1_2, vn0 {

  override fun a(): Any? {
    val flag: l1<Long> = m1_2.b
    return z7_2.m.a().C()
  }

  override fun p(o: Any?) {
    (o as hx).A0()
  }

  companion object {
    @JvmField
    val l: k1_2 = i0LibraryPieces()
    @JvmField
    val p: vn0 = i0LibraryPieces()

    @JvmStatic
    fun b(message: xr.a_2, file: xr.c_2, tag: String) {
      // The tag is left-aligned and padded to 22 characters, so the tag "Main" gets 18 trailing
      // spaces and the messages line up after the colon.
      xr.d_2.i.fine("${file.f} ${String.format("%-22s", tag)}: ${message.c}")
    }

    @JvmStatic
    fun q(
      m: bp.y_2,
      fqName: zp.c_2,
      sourceInfo: ip.b_2
    ): bp.e_2? {
      // The recursion stops with null once fqName.d() holds. Each step moves to fqName.e(), the
      // parent.
      if (fqName.d()) {
        return null
      }

      val parent = fqName.e()
      // First asks the parent's scope from m.U(parent) for the last segment fqName.g(). Failing
      // that, it resolves the parent itself as a class and looks the segment up in its K0() scope,
      // so a nested name such as a.B.C is found through B.
      return (m.U(parent).x().g(fqName.g(), sourceInfo) as? bp.e_2
        ?: q(m, parent, sourceInfo)?.K0()?.g(fqName.g(), sourceInfo)
      ) as? bp.e_2
    }

    @JvmStatic
    fun i(): os.a_2 {
      // error() throws IllegalStateException while the slot is still null, so this may only be
      // called after startup has filled it.
      return (ap.r_2.q_3
        ?: error("KoinApplication has not been started"))
    }

    @JvmStatic
    fun l(declaration: bp.k_2): bp.h_2? {
      val container = declaration.b()
      // A declaration with no container, or one that is itself a bp.a0_2, gets null.
      if (container == null || declaration is bp.a0_2) {
        return null
      }
      // Climbs until the container's own container is a bp.a0_2, then returns that container if it
      // is a bp.h_2 and null otherwise.
      return if (container.b() !is bp.a0_2) {
        l(container)
      } else {
        (container as? bp.h_2)
      }
    }

    @JvmStatic
    fun j(this_: bp.e_2): np.o? {
      val javaResolutionFacade = gq.a_2.a_5

      // First supertype that is neither Any nor a non-class classifier
      var staticScopeClassDescriptor: bp.e_2? = null
      // Supertypes are visited in the order a() lists them. Those yo.g_2.z accepts are skipped,
      // and the first whose classifier passes cq.f_2.o is chosen.
      for (supertype in this_.B().W0().a()) {
        if (yo.g_2.z(supertype)) {
          continue
        }
        val classifierDescriptor = supertype.W0().h()
        if (cq.f_2.o(classifierDescriptor)) {
          staticScopeClassDescriptor = classifierDescriptor as bp.e_2
          break
        }
      }
      if (staticScopeClassDescriptor == null) {
        return null
      }

      val packageViewDescriptor =
        staticScopeClassDescriptor.e0() as? np.o

      // If the chosen class gives no np.o through e0(), the search repeats from its own
      // supertypes. It ends in null when none qualifies.
      return packageViewDescriptor ?: j(staticScopeClassDescriptor)
    }

    // Runs the block in the caller's frame; returns its result or COROUTINE_SUSPENDED
    @JvmStatic
    fun <R, T> s(
      coroutine: hr.p_2<T>,
      receiver: R,
      block: suspend R.() -> T
    ): Any? {
      val result = try {
        // A throw from the block becomes a cr.y_2 state instead of escaping, so it goes through U
        // like any other result.
        block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
      } catch (e: Throwable) {
        cr.y_2(e, false, 2)
      }
      if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
      }
      // U folds the result into the coroutine. cr.p1_2.m means it must still wait, a cr.y_2 state
      // is rethrown, and any other state is unwrapped by cr.p1_2.c.
      val state = coroutine.U(result)
      if (state === cr.p1_2.m) {
        return COROUTINE_SUSPENDED
      }
      if (state is cr.y_2) {
        throw state.a
      }
      return cr.p1_2.c(state)
    }

    @JvmStatic
    fun d(
      newValueParametersTypes: Collection<lp.h_2>,
      oldValueParameters: Collection<w0_2>,
      newOwner: bp.a_2
    ): List<ep.o0_2> {
      // Pairs are matched by position, so both collections must be the same size and in the same
      // order. With assertions off, zip cuts the longer side to the shorter.
      assert(newValueParametersTypes.size == oldValueParameters.size)
      return newValueParametersTypes.zip(oldValueParameters).map { (newArgumentType, oldParameter) ->
        val index = oldParameter.i()
        val annotations = oldParameter.m()
        val name = oldParameter.getName()
        val type = newArgumentType.a
        val declaresDefaultValue = newArgumentType.b
        val isCrossinline = oldParameter.n0()
        val isNoinline = oldParameter.k0()
        // A vararg element type is computed only when the old parameter had one, and then from the
        // new argument type.
        val varargElementType = if (oldParameter.u0() != null) {
          gq.a_2.j(newOwner).w().g(newArgumentType.a)
        } else null
        val source = oldParameter.o()
        ep.o0_2(newOwner, null, index, annotations, name, type, declaresDefaultValue, isCrossinline, isNoinline, varargElementType, source)
      }
    }
  }
}
