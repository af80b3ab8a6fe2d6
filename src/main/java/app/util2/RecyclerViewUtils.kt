/*
 * Groups unrelated static helpers in one singleton: scrolling for RecyclerViews with linear
 * layouts, stream copying, identifier escaping and joining, a walk up type declarations, and
 * unsigned number parsing. The scrolling helpers build on each other: ensureVisible decides where
 * to go and calls scrollToPosition, which picks a smooth or an instant scroll, while
 * scrollToPositionSmooth jumps first and then posts follow-up work. readAllBytes relies on
 * copyStream, and joinPathSegments relies on escapeIdentifier. findSuperType shares one
 * caller-owned set across its whole recursion, so each lookup needs its own set.
 */
package app.util2

import ads.bridge.AdUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import callable.FunctionDescriptor
import com.splice.video.editor.R
import flags.ConfigProvider
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.HashSet
import keywords.ReservedNames
import names.NameSegment
import registry.ModelRecord
import typemodel.ClassifierRef
import typemodel.FlexibleTypeRef
import typemodel.TypeConstructorRef
import typemodel.TypeRef
import typesystem.TypeSystemContext
import ui.recycler.SnapScrollRunnable
import ui.recycler.TopSmoothScroller

object RecyclerViewUtils : HelperContract {

    /**
     * Exposes the singleton as a field, so Java callers can reach it through the HelperContract
     * type.
     */
    @JvmField
    val instance: HelperContract = this

    /**
     * Reads the value from the ConfigProvider singleton on every call; nothing is cached here.
     */
    override fun load(): Any? {
        val flag: Flag<Long> = ConfigFlags.longFlag
        return ConfigProvider.instance.get().configValue()
    }

    /**
     * Expands [type] through its declaration's super type or its lower bound; returns null when a
     * type constructor is met a second time.
     */
    @JvmStatic
    fun findSuperType(context: TypeSystemContext, type: TypeRef, types: HashSet<TypeConstructorRef>): TypeRef? {
        val result: TypeRef?
        val constructor = context.typeConstructor(type)
        // The set is mutated and shared by every recursive call. Adding a constructor that is
        // already present means the walk has come back to a type it has seen, so the lookup gives
        // up with null.
        if (!types.add(constructor)) {
            return null
        }
        val classifier: ClassifierRef? = context.declarationOf(constructor)
        if (classifier != null) {
            result = findSuperType(context, context.superTypeOf(classifier), types)
            if (result == null) {
                return null
            }
            // Keeps the nullability of the starting type: if the input is marked nullable and its
            // resolved super type is not nullable, a nullable copy of that result is returned.
            if (!context.isNullableType(result) && context.isMarkedNullable(type)) {
                return context.withNullability(result)
            }
        } else {
            // A constructor with no declaration that is not captured counts as already resolved,
            // so the type is returned unchanged.
            if (!context.isCaptured(constructor)) {
                return type
            }
            val lowerType = context.lowerBound(type) ?: return null
            result = findSuperType(context, lowerType, types) ?: return null
            // For a nullable captured input the original type is returned, unless the resolved
            // lower bound is non-nullable and not flexible; in that case the bound is made
            // nullable. A non-nullable input just yields the resolved bound.
            if (context.isNullableType(type)) {
                if (!context.isNullableType(result)) {
                    if (result is FlexibleTypeRef && context.isFlexibleType(result)) {
                        return type
                    }
                    return context.withNullability(result)
                }
                return type
            }
        }
        return result
    }

    @JvmStatic
    fun InputStream.copyStream(out: OutputStream, bufSize: Int = DEFAULT_BUFFER_SIZE): Long {
        val buffer = ByteArray(bufSize)
        // Reads until the stream reports -1. A read of zero bytes writes nothing and loops again.
        // Neither stream is closed here, so the caller keeps ownership of both.
        var read = read(buffer)
        var copied = 0L
        while (read >= 0) {
            out.write(buffer, 0, read)
            copied += read.toLong()
            read = read(buffer)
        }
        return copied
    }

    @JvmField
    val RESIZE_MODE_ATTRS = intArrayOf(R.attr.resize_mode)

    /**
     * Returns the number of arguments of this function.
     */
    @JvmStatic
    fun FunctionDescriptor.getArity(): Int {
        return this.arguments().size
    }

    /**
     * available() only sizes the initial buffer. The whole stream is still copied to its end, so a
     * low estimate only means the output buffer grows.
     */
    @JvmStatic
    fun InputStream.readAllBytes(): ByteArray =
        ByteArrayOutputStream(Math.max(DEFAULT_BUFFER_SIZE, this.available())).also { copyStream(it) }.toByteArray()

    /**
     * Wraps the name in backticks when it is not special and is either in ReservedNames.keywords
     * or has any character other than a letter, digit or underscore. For example, my-name becomes
     * `my-name`, while plain_name is returned as it is; special names are never quoted.
     */
    @JvmStatic
    fun NameSegment.escapeIdentifier(): String =
        if (!isSpecial && (asString() in ReservedNames.keywords ||
                asString().any { !Character.isLetterOrDigit(it) && it != '_' }))
            "`${asString()}`"
        else
            asString()

    @JvmStatic
    fun joinPathSegments(pathSegments: List<NameSegment>): String =
        buildString {
            for (segment in pathSegments) {
                // A dot is added only once something has been written, so ["a", "b c"] gives a.`b
                // c`. A first segment that escapes to an empty string would leave no dot before
                // the next one.
                if (isNotEmpty()) append('.')
                append(segment.escapeIdentifier())
            }
        }

    /**
     * Scrolls RV to [position], with a [TopSmoothScroller] if [isSmooth] is set to true.
     */
    @JvmStatic
    fun RecyclerView.scrollToPosition(
        position: Int,
        isSmooth: Boolean,
    ) {
        // Any layout manager other than LinearLayoutManager makes this a silent no-op.
        val layoutManager = layoutManager as? LinearLayoutManager ?: return
        if (isSmooth) {
            val topScroller = TopSmoothScroller(this.context)
            topScroller.targetPosition = position
            layoutManager.startSmoothScroll(topScroller)
        } else {
            // Resolves to RecyclerView's own one-argument scrollToPosition, an instant jump, not
            // to this extension.
            scrollToPosition(position)
        }
    }

    /**
     * Scrolls RV so that [position] and its neighbours are shown if they are out of bounds of the
     * current visible window.
     *
     * If [isSmooth] is set to true and the target is at most 3 items away, will use smooth
     * scrolling.
     */
    @JvmStatic
    fun RecyclerView.ensureVisible(
        position: Int,
        isSmooth: Boolean,
    ) {
        val layoutManager = layoutManager as? LinearLayoutManager ?: return
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        val visibleRange = IntRange(firstVisibleItem, lastVisibleItem)
        // The target and one item on each side must be visible, clamped to the list bounds: with
        // 30 items, position 0 needs 0..1 and position 29 needs 28..29.
        val firstAdjacentItem = (position - 1).coerceAtLeast(0)
        val lastAdjacentItem = (position + 1).coerceAtMost(layoutManager.itemCount - 1)
        // A -1 from either call means no item is laid out yet, so the list jumps without animation
        // to the first required item.
        val isInvalidWindow = firstVisibleItem == -1 || lastVisibleItem == -1
        val isPositionValid = firstAdjacentItem in visibleRange && lastAdjacentItem in visibleRange
        when {
            isInvalidWindow -> {
                scrollToPosition(firstAdjacentItem, false)
            }
            !isPositionValid -> {
                when {
                    // Items below the window are checked first. With 10..15 visible and position
                    // 15, item 16 is 1 past the end, so it scrolls smoothly if isSmooth is set.
                    // For position 25, item 26 is 11 past, which is more than 3, so it jumps
                    // instantly.
                    lastAdjacentItem > lastVisibleItem -> {
                        val isWellBelow = lastAdjacentItem - lastVisibleItem > 3
                        scrollToPosition(lastAdjacentItem, !isWellBelow && isSmooth)
                    }
                    firstAdjacentItem < firstVisibleItem -> {
                        // Above the window the gap is counted from the first visible item, and
                        // again the scroll is smooth only within 3 items.
                        val isWellAbove = firstVisibleItem - firstAdjacentItem > 3
                        scrollToPosition(firstAdjacentItem, !isWellAbove && isSmooth)
                    }
                }
            }
        }
    }

    @JvmStatic
    fun markViewModel(model: ModelRecord) {
        // Overwrites any existing isViewModel entry in the model's metadata map.
        model.metadata.values["isViewModel"] = true
    }

    /**
     * Can the list it self scroll down at all?
     *
     * @return true if it is possible
     */
    @JvmStatic
    fun RecyclerView.canScrollDown(): Boolean {
        val layoutManager = layoutManager as? LinearLayoutManager ?: return false
        val adapter = adapter ?: return false
        // With an empty adapter both sides are -1, which gives false. Otherwise, any window that
        // does not reach the last adapter index counts as scrollable.
        return layoutManager.findLastVisibleItemPosition() != adapter.itemCount - 1
    }

    /**
     * Can the list it self scroll up at all?
     *
     * @return true if it is possible
     */
    @JvmStatic
    fun RecyclerView.canScrollUp(): Boolean {
        val layoutManager = layoutManager as? LinearLayoutManager ?: return false
        // When nothing is visible the position is -1, which differs from 0, so this returns true.
        return layoutManager.findFirstVisibleItemPosition() != 0
    }

    @JvmStatic
    fun RecyclerView.scrollToPositionSmooth(position: Int) {
        // Jumps at once with the member scrollToPosition, then queues SnapScrollRunnable with
        // post, so it runs from the view's message queue after this call returns. A null layout
        // manager skips the queued step.
        scrollToPosition(position)

        val layoutManager = layoutManager ?: return
        val snapHelper = LinearSnapHelper()
        post(SnapScrollRunnable(layoutManager, position, snapHelper, this))
    }

    /**
     * The infix form lets callers write a pairOf b to get Pair(a, b).
     */
    @JvmStatic
    infix fun <A, B> A.pairOf(that: B): Pair<A, B> = Pair(this, that)

    /**
     * Parses this string as an unsigned 32-bit number in [radix], or returns null.
     */
    @JvmStatic
    fun String.parseUIntOrNull(radix: Int): UInt? {
        CharChecks.checkRadix(radix)
        val length = this.length
        if (length == 0) return null

        var start: Int
        val firstChar = this[0]
        // A first character that sorts before '0' must be a '+' with at least one more character
        // after it. A lone "+" or a leading '-' returns null. "+12" in radix 10 starts at index 1
        // and builds 1, then 12.
        if (firstChar.compareTo('0') < 0) {
            if (length == 1 || firstChar != '+') return null
            start = 1
        } else {
            start = 0
        }
        // first checked against the limit for the largest radix, then against the one for [radix]
        var limitBeforeMul = 119304647
        var result = 0
        while (start < length) {
            val nextChar = this[start++]
            val digit = Character.digit(nextChar.code, radix)
            if (digit < 0) return null
            // The accumulator is a signed Int compared as unsigned. The exact limit for this radix
            // is computed only when the first limit is passed; passing that one too means the next
            // multiply would overflow 32 bits.
            if (AdUtils.compareUnsignedInt(result, limitBeforeMul) > 0) {
                // Once the exact limit is in place, passing it again returns null at once.
                if (limitBeforeMul != 119304647) return null
                limitBeforeMul = (0xffffffffL / (radix.toLong() and 0xffffffffL)).toInt()
                if (AdUtils.compareUnsignedInt(result, limitBeforeMul) > 0) return null
            }
            val beforeAddition = result * radix
            result = digit + beforeAddition
            // Adding the digit wraps around past the unsigned maximum. The sum then compares below
            // the product, which signals overflow.
            if (AdUtils.compareUnsignedInt(result, beforeAddition) < 0) return null
        }
        return result.toUInt()
    }

    /**
     * Parses this string as an unsigned 64-bit decimal number, or returns null.
     */
    @JvmStatic
    fun String.parseULongOrNull(): ULong? {
        // Uses the same two-limit scheme as parseUIntOrNull, fixed to radix 10 with a Long
        // accumulator compared as unsigned.
        CharChecks.checkRadix(10)
        val length = this.length
        if (length == 0) return null

        var start: Int
        val firstChar = this[0]
        if (firstChar.compareTo('0') < 0) {
            if (length == 1 || firstChar != '+') return null
            start = 1
        } else {
            start = 0
        }
        val radix = 10L
        var result = 0L
        var limitBeforeMul = 512409557603043100L
        while (start < length) {
            val nextChar = this[start++]
            val digit = Character.digit(nextChar.code, 10)
            if (digit < 0) return null
            if (AdUtils.compareUnsignedLong(result, limitBeforeMul) > 0) {
                if (limitBeforeMul != 512409557603043100L) return null
                // unsigned division of the largest unsigned value by the radix
                limitBeforeMul = if (radix < 0L) {
                    if (AdUtils.compareUnsignedLong(-1L, radix) < 0) 0L else 1L
                } else {
                    // Dividing the signed maximum by the radix and shifting left estimates the
                    // unsigned maximum divided by the radix. The remainder check adds 1 when that
                    // estimate is one short.
                    val quotient = (Long.MAX_VALUE / radix) shl 1
                    quotient + if (AdUtils.compareUnsignedLong(-1L - quotient * radix, radix) >= 0) 1 else 0
                }
                if (AdUtils.compareUnsignedLong(result, limitBeforeMul) > 0) return null
            }
            val beforeAddition = result * radix
            result = (digit.toLong() and 0xffffffffL) + beforeAddition
            if (AdUtils.compareUnsignedLong(result, beforeAddition) < 0) return null
        }
        return result.toULong()
    }
}
