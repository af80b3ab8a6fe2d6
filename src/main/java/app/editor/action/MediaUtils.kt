/*
 * Stateless editor helpers, reached through the companion of MediaUtils or as top-level functions.
 * The find*Change functions take the clip ids from two project snapshots, pass them to
 * findChangedId, and wrap the single id that appeared or vanished in a TimelineItem subtype. That
 * subtype depends only on which function was called, not on the clip that was found. The other
 * helpers build Bundles, append clips to an NvsVideoTrack, create coroutine scopes, and test URIs,
 * exceptions and the runtime. No helper keeps state between calls, so they can be called in any
 * order.
 */
package app.editor.action

import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import android.view.View
import app.clip.ProjectDescription2 as ProjectDescription
import app.editor.model.Mask
import app.editor.model.MediaFile
import com.bumptech.glide.Glide
import com.meicam.sdk.NvsVideoClip
import com.meicam.sdk.NvsVideoTrack
import com.bumptech.glide.RequestManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import mask.ui.MaskComponentUiModel
import app.veltatix.toVeltatixPath
import java.io.Serializable
import kotlin.coroutines.CoroutineContext

class MediaUtils() {

    companion object {

        /**
         * A fresh Job is added only when the context has none, so cancelling the returned scope
         * cancels every coroutine launched in it; an existing Job is reused as it is.
         */
        fun newCoroutineScope(context: CoroutineContext): CoroutineScope {
            val config = if (context[Job] == null) context + Job() else context
            return CoroutineScope(config)
        }

        /**
         * A missing asset is replaced by a placeholder image bundled in the app's assets, so the
         * track still gets a clip for it. Both paths go through toVeltatixPath before appendClip.
         */
        fun appendAssetClip(track: NvsVideoTrack, asset: MediaFile.Media): NvsVideoClip = when {
            asset.isMissing -> {
                track.appendClip("file:///android_asset/images/missing_media.jpg".toVeltatixPath())
            }
            else -> {
                track.appendClip(asset.playbackPath.toVeltatixPath())
            }
        }

        /**
         * Only the mask's type and invert flag are read; nothing else from the Mask reaches the UI
         * model.
         */
        fun convertMask(mask: Mask) = MaskComponentUiModel(mask.type, mask.invert)

        /**
         * Returns a new [Bundle] with the given key/value pairs as elements.
         */
        fun bundleOf(vararg pairs: Pair<String, Any?>) = Bundle(pairs.size).apply {
            // Branch order matters: a Bundle is caught before the Parcelable test, and a String
            // falls into the CharSequence branch. A repeated key is overwritten by the later pair.
            // A null value is stored as a null String entry.
            for ((key, value) in pairs) {
                when (value) {
                    null -> putString(key, null)
                    is Boolean -> putBoolean(key, value)
                    is Byte -> putByte(key, value)
                    is Char -> putChar(key, value)
                    is Double -> putDouble(key, value)
                    is Float -> putFloat(key, value)
                    is Int -> putInt(key, value)
                    is Long -> putLong(key, value)
                    is Short -> putShort(key, value)
                    is Bundle -> putBundle(key, value)
                    is CharSequence -> putCharSequence(key, value)
                    is Parcelable -> putParcelable(key, value)
                    is BooleanArray -> putBooleanArray(key, value)
                    is ByteArray -> putByteArray(key, value)
                    is CharArray -> putCharArray(key, value)
                    is DoubleArray -> putDoubleArray(key, value)
                    is FloatArray -> putFloatArray(key, value)
                    is IntArray -> putIntArray(key, value)
                    is LongArray -> putLongArray(key, value)
                    is ShortArray -> putShortArray(key, value)
                    is Array<*> -> {
                        // The element type comes from the array's runtime component class, not
                        // from its contents. For example, arrayOf<Any>("x") has component Object
                        // and throws below, while arrayOf("x") is stored with putStringArray.
                        // Parcelable arrays are tested first, and String arrays before
                        // CharSequence arrays.
                        val componentType = value::class.java.componentType!!
                        @Suppress("UNCHECKED_CAST") // Checked by reflection.
                        when {
                            Parcelable::class.java.isAssignableFrom(componentType) -> {
                                putParcelableArray(key, value as Array<Parcelable>)
                            }
                            String::class.java.isAssignableFrom(componentType) -> {
                                putStringArray(key, value as Array<String>)
                            }
                            CharSequence::class.java.isAssignableFrom(componentType) -> {
                                putCharSequenceArray(key, value as Array<CharSequence>)
                            }
                            // An array of any other Serializable element type is stored whole, as
                            // one Serializable value.
                            Serializable::class.java.isAssignableFrom(componentType) -> {
                                putSerializable(key, value)
                            }
                            else -> {
                                val valueType = componentType.canonicalName
                                throw IllegalArgumentException(
                                    "Illegal value array type $valueType for key \"$key\"")
                            }
                        }
                    }
                    is Serializable -> putSerializable(key, value)
                    is IBinder -> putBinder(key, value)
                    is Size -> putSize(key, value)
                    is SizeF -> putSizeF(key, value)

                    else -> {
                        val valueType = value.javaClass.canonicalName
                        throw IllegalArgumentException("Illegal value type $valueType for key \"$key\"")
                    }
                }
            }
        }

        /**
         * Runs [block] in a child scope and returns once it and all of its children have completed.
         */
        suspend fun <T> runWhenStarted(
            block: suspend CoroutineScope.() -> T
        ): T {
            // If block or any of its children fails, the remaining children are cancelled and the
            // exception is rethrown to the caller.
            return coroutineScope(block)
        }

        fun findAudioChange(
            before: ProjectDescription,
            after: ProjectDescription,
            isUndo: Boolean
        ): TimelineItem.AudioClip? {
            // Ids from every audio track are flattened into one list, so a clip that moves between
            // audio tracks keeps its id and is not reported as a change.
            val beforeClips = before.timeline.audioTracks.flatMap { it.clips }.map { it.id }
            val afterClips = after.timeline.audioTracks.flatMap { it.clips }.map { it.id }
            return findChangedId(beforeClips, afterClips, isUndo)?.let { TimelineItem.AudioClip(it) }
        }

        fun findBlankChange(
            before: ProjectDescription,
            after: ProjectDescription,
            isUndo: Boolean
        ): TimelineItem.BlankClip? {
            // The blank, image and video lookups read the same video-track id list, so they find
            // the same id and differ only in the wrapper type.
            val beforeClips = before.timeline.videoTrack.clips.map { it.id }
            val afterClips = after.timeline.videoTrack.clips.map { it.id }
            return findChangedId(beforeClips, afterClips, isUndo)?.let { TimelineItem.BlankClip(it) }
        }

        fun findCaptionChange(
            before: ProjectDescription,
            after: ProjectDescription,
            isUndo: Boolean
        ): TimelineItem.Caption? {
            // The caption lookup and both overlay lookups share the overlays id list in the same
            // way.
            val beforeClips = before.timeline.overlays.map { it.id }
            val afterClips = after.timeline.overlays.map { it.id }
            return findChangedId(beforeClips, afterClips, isUndo)?.let { TimelineItem.Caption(it) }
        }

        fun findChangedId(
            beforeClips: List<String>,
            afterClips: List<String>,
            isUndo: Boolean
        ): String? {
            // The sets drop duplicate ids, and subtract keeps the order of its first operand, so
            // when several ids changed, the one earliest in that list is returned. Example: with
            // before [a, b, c] and after [a, c], isUndo false yields b, and isUndo true yields
            // null because after adds nothing. Empty lists give null.
            val afterIds = afterClips.toSet()
            val beforeIds = beforeClips.toSet()
            // An undo reports an id found only in after; any other call reports an id found only
            // in before.
            return if (isUndo) {
                (afterIds subtract beforeIds).firstOrNull()
            } else {
                (beforeIds subtract afterIds).firstOrNull()
            }
        }

        fun findImageChange(
            before: ProjectDescription,
            after: ProjectDescription,
            isUndo: Boolean
        ): TimelineItem.ImageClip? {
            val beforeClips = before.timeline.videoTrack.clips.map { it.id }
            val afterClips = after.timeline.videoTrack.clips.map { it.id }
            return findChangedId(beforeClips, afterClips, isUndo)?.let { TimelineItem.ImageClip(it) }
        }

        fun findOverlayImageChange(
            before: ProjectDescription,
            after: ProjectDescription,
            isUndo: Boolean
        ): TimelineItem.OverlayImageClip? {
            val beforeClips = before.timeline.overlays.map { it.id }
            val afterClips = after.timeline.overlays.map { it.id }
            return findChangedId(beforeClips, afterClips, isUndo)?.let {
                TimelineItem.OverlayImageClip(
                    it
                )
            }
        }

        fun findOverlayVideoChange(
            before: ProjectDescription,
            after: ProjectDescription,
            isUndo: Boolean
        ): TimelineItem.OverlayVideoClip? {
            val beforeClips = before.timeline.overlays.map { it.id }
            val afterClips = after.timeline.overlays.map { it.id }
            return findChangedId(beforeClips, afterClips, isUndo)?.let {
                TimelineItem.OverlayVideoClip(it)
            }
        }

        fun findVideoChange(
            before: ProjectDescription,
            after: ProjectDescription,
            isUndo: Boolean
        ): TimelineItem.VideoClip? {
            val beforeClips = before.timeline.videoTrack.clips.map { it.id }
            val afterClips = after.timeline.videoTrack.clips.map { it.id }
            return findChangedId(beforeClips, afterClips, isUndo)?.let { TimelineItem.VideoClip(it) }
        }


        /**
         * The angle turned a quarter back and brought into [0, 360).
         */
        fun normalizeAngle(angle: Float): Float = angle.normalizeAngle()

        fun isMediaStoreUri(uri: Uri?): Boolean =
            uri != null && "content" == uri.scheme && "media" == uri.authority

        /**
         * Classes are matched by canonical name as a string, so this needs no compile-time
         * dependency on that exception class. Only the superclass chain is walked, from the thrown
         * type upward; interfaces are not checked. Reaching the top of the chain without a match
         * returns false.
         */
        fun isProcessCanceled(e: Throwable): Boolean {
            var cls: Class<*>? = e::class.java
            while (cls?.canonicalName != "com.intellij.openapi.progress.ProcessCanceledException") {
                cls = cls?.superclass
                if (cls == null) return false
            }
            return true
        }

        /**
         * Glide ties the requests of the returned manager to the lifecycle of the view's host.
         */
        fun requireGlideManager(view: View): RequestManager = Glide.with(view)

        /**
         * Looks up android.app.Application with the bootstrap loader and without running its
         * initialisers. Any lookup failure, such as on a plain JVM, yields false.
         */
        fun isAndroidRuntime(): Boolean =
            try {
                Class.forName("android.app.Application", false, null)
                true
            } catch (e: Exception) {
                false
            }
    }
}

/**
 * Int.MIN_VALUE in either dimension is rejected, as is a width over 512 or a height over 384. For
 * example, 512x384 passes and 513x10 fails. Other negative values are not rejected by this check.
 */
fun isValidSize(width: Int, height: Int) = width != Int.MIN_VALUE
        && height != Int.MIN_VALUE
        && (width <= 512 /* limit dimension */
        && height <= 384)

/**
 * After 90 is subtracted, the first % can leave a negative value, so 360 is added and % is applied
 * again to land in range. Examples: 30 gives -60, then 300; 450 gives 360, then 0.
 */
fun Float.normalizeAngle() = ((this - 90f) % 360 + 360) % 360
