/*
 * Gathers stateless static helpers: a tolerance-based float comparison that feeds crop-edge
 * alignment detection, Koin lookups that turn a failed Application or Context resolution into
 * MissingAndroidContextException, NaN-rejecting rounding, a serialization missing-field reporter,
 * a null check, and UTF-8 byte tests. The members share no state, and buildCropEdgeState is the
 * only one that calls another member here (nearlyEqual).
 */
package app.util2

import android.app.Application
import android.content.Context
import app.editor.model.NormalizedScreenCoordinate
import app.editor.model.ProjectSettings
import app.previewselection.PreviewSelectionAlignment
import kotlin.math.abs
import kotlinx.serialization.descriptors.SerialDescriptor

open class AdHelpers {
    companion object {
        @JvmStatic
        fun nearlyEqual(n1: Float, n2: Float): Boolean {
            // The tolerance is absolute, so 0.49995 and 0.5 compare equal.
            return abs(n1 - n2) <= 0.0001f
        }

        @JvmStatic
        fun resolveApplication(scope: org.koin.core.scope.Scope): Application =
            try {
                scope.get(Application::class, null, null) as Application
            } catch (e: Exception) {
                throw org.koin.android.error.MissingAndroidContextException("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.")
            }

        @JvmStatic
        fun org.koin.core.scope.Scope.androidContext(): Context =
            try {
                this.get(Context::class, null, null) as Context
            } catch (e: Exception) {
                throw org.koin.android.error.MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
            }

        @JvmStatic
        fun buildCropEdgeState(
            aspectRatio: ProjectSettings.AspectRatio,
            cropSize: NormalizedScreenCoordinate,
            selectionPosition: NormalizedScreenCoordinate,
            rotation: Float
        ): PreviewSelectionAlignment {
            var size = cropSize
            // Only an exact odd multiple of 90 rescales the size by the aspect ratio. For example,
            // 90 gives 1f and 270 gives 3 % 2 = 1f, while -90 gives -1f and is not rescaled.
            if (rotation / 90 % 2 == 1f) size = MiscUtils.aspectScale(size, aspectRatio.width, aspectRatio.height)
            val halfCropX = size.x / 2
            val halfCropY = size.y / 2
            // Edge flags need a rotation within tolerance of a multiple of 90, but the centering
            // flags ignore rotation.
            val rotationIsOrthogonal = nearlyEqual(rotation % 90, 0f)
            val x = selectionPosition.x
            val y = selectionPosition.y
            return PreviewSelectionAlignment(
                isLeftAligned = rotationIsOrthogonal && (nearlyEqual(x - halfCropX, -0.5f)),
                isRightAligned = rotationIsOrthogonal && (nearlyEqual(x + halfCropX, 0.5f)),
                isTopAligned = rotationIsOrthogonal && (nearlyEqual(y + halfCropY, 0.5f)),
                isBottomAligned = rotationIsOrthogonal && (nearlyEqual(y - halfCropY, -0.5f)),
                isCenteredHorizontally = nearlyEqual(selectionPosition.x, 0f),
                isCenteredVertically = nearlyEqual(selectionPosition.y, 0f),
                isOrthogonallyRotated = rotationIsOrthogonal
            )
        }

        @JvmStatic
        fun roundToInt(value: Double): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            // Clamping before rounding makes out-of-range values saturate, so 3e9 yields
            // Int.MAX_VALUE and the Long-to-Int conversion never truncates.
            return if (value > Int.MAX_VALUE) Int.MAX_VALUE
            else if (value < Int.MIN_VALUE) Int.MIN_VALUE
            else Math.round(value).toInt()
        }

        @JvmStatic
        fun roundToLong(value: Double): Long {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            // Math.round saturates at the Long bounds by itself, so no clamp is needed here.
            return Math.round(value)
        }

        @JvmStatic
        fun throwMissingFields(flags: Int, orderBits: Int, descriptor: SerialDescriptor) {
            val missingFields = mutableListOf<String>()
            // A set bit means the element is required by orderBits but absent from flags. For
            // example, flags 0b101 and orderBits 0b111 leave 0b010, so element 1's name is
            // reported. The method always throws, even when the list is empty.
            var field = flags.inv() and orderBits
            for (i in 0 until Int.SIZE_BITS) {
                if (field and 1 != 0) missingFields += descriptor.getElementName(i)
                // The unsigned shift keeps the sign bit from refilling, so each of the 32 bits is
                // read once.
                field = field ushr 1
            }
            throw kotlinx.serialization.MissingFieldException(missingFields, descriptor.serialName)
        }

        @JvmStatic
        fun requireNonNullAtIndex(element: Any?, index: Int): Any {
            if (element == null) {
                throw NullPointerException("at index $index")
            }
            return element
        }

        // UTF-8 decoding helpers.

        @JvmStatic
        fun isNotContinuationByte(b: Byte): Boolean {
            // Continuation bytes 0x80 to 0xBF are -128 to -65 as signed bytes, so anything above
            // -65 starts a character or is ASCII.
            return b > -65
        }

        @JvmStatic
        fun isOneByte(b: Byte): Boolean {
            // Single-byte characters have the high bit clear, which makes them non-negative.
            return b >= 0
        }

    }
}
