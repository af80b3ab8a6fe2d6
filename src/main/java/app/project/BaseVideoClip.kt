/*
 * Wraps one NvsVideoClip so editor settings can be pushed onto it and read back. Construction
 * works out the asset's size and orientation from the file when they are unknown. It also reads
 * the clip's current volume and fades, and turns on the clip's property fx, which later holds
 * position, scale, rotation and flips. applyParams applies a VideoClipDescription in a set order:
 * speed, audio, framing, flips, then a LUT filter, colour adjustments and a mask, each kept as one
 * raw fx on the clip. fxIndices holds a sort key per raw fx, kept parallel to the clip's raw fx
 * list, so filter (key 0), adjustments (key 1) and mask (key 2) stay in that order whatever order
 * they were added in.
 */
package app.project

import android.graphics.Matrix

import app.editor.action.fitInside

import app.editor.model.ElementCoordinate
import app.editor.model.MediaFile
import app.editor.model.MediaType

import app.editor.action.normalizeAngle

import app.editor.model.ClipTiming
import app.editor.model.ColorAdjustment
import app.editor.model.Effect

import app.clip.VideoClipDescription

import com.meicam.sdk.NvsCustomVideoFx
import com.meicam.sdk.NvsMaskRegionInfo
import com.meicam.sdk.NvsVideoClip
import com.meicam.sdk.NvsVideoFx
import com.meicam.sdk.NvsVideoResolution

import app.util2.toNvsVolume
import app.util2.toVolume
import app.util2.valueRange


import java.util.UUID

import app.adjustment.AdjustmentsRenderer

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import app.veltatix.VeltatixContextWrapper

import app.media5.MediaAssetSize

import app.alvomex.VideoRenderer

import app.editor.model.Framing
import app.editor.model.Mask
import app.editor.model.AudioSettings
import app.editor.model.MaskType
import app.editor.model.Volume

/** The 2D point the mask geometry works in: pixels of the fitted canvas. */
private typealias Vec2 = ElementCoordinate

/**
 * 基础的视频片段包装类
 */
abstract class BaseVideoClip(
    val clip: NvsVideoClip,
    val resolution: NvsVideoResolution,
    asset: MediaFile.Media,
    contextWrapper: VeltatixContextWrapper,
) : ClipTiming {

    /**
     * A fresh random id is made per wrapper, so it differs each time a wrapper is built for the
     * same clip.
     */
    override val id: String = UUID.randomUUID().toString()

    /**
     * 片段引用的素材
     */
    val asset = let {
        if (asset.size != null) { // 尺寸已知时无需读取文件信息
            asset
        } else {
            // Only when the size is missing is the first video stream's dimension and rotation
            // code read and an oriented size built from them; only in that case is an "assets:/"
            // path rewritten to the android_asset file URL form.
            val avFileInfo = contextWrapper.streamingContext.getAVFileInfo(asset.path)
            val dimension = avFileInfo.getVideoStreamDimension(0)
            // Stream rotation codes 0–3 map to quarter turns in degrees; any other code is treated
            // as unrotated.
            val rotation = when (avFileInfo.getVideoStreamRotation(0)) {
                0 -> 0
                1 -> 90
                2 -> 180
                3 -> 270
                else -> 0
            }
            asset.copy(
                path = asset.path.replace("assets:/", "file:///android_asset/"),
                size = MediaAssetSize.createOriented(dimension.width, dimension.height, rotation)
            )
        }
    }

    /**
     * Taken once from the clip's trim-out at construction; later trims or speed changes on the
     * clip do not update this value.
     */
    override val durationMs: Long = clip.trimOut
    /**
     * The initial audio state mirrors the clip: volume comes from its current gain, or a default
     * Volume when there is none, and a fade is enabled when its duration is positive, while muting
     * always starts off.
     */
    override var audioSettings: AudioSettings = run {
        val volume = clip.volumeGain?.toVolume() ?: Volume()
        AudioSettings(
            volume,
            isMuted = false,
            isFadeInEnabled = clip.audioFadeInDuration > 0,
            isFadeOutEnabled = clip.audioFadeOutDuration > 0
        )
    }

    // 每个原始特效的排序键，顺序与片段上的原始特效一致
    val fxIndices = mutableListOf<Int>()

    override val speed: Double
        get() = clip.speed

    /**
     * Holds the last framing applied by applyParams; a Fill framing is stored with its computed
     * scale, not the one requested.
     */
    var transform: Framing = Framing.FitFraming()

    open val cropMode: Framing
        get() = transform

    /**
     * Holds the adjustments fx together with the clamped values it was built with; it is null
     * while no adjustment is applied.
     */
    var valueFx: VeltatixAdjustment? = null

    open val adjustments: Map<ColorAdjustment, Float>
        get() = valueFx?.adjustments ?: emptyMap()

    // 滤镜
    var filterFx: VeltatixFilter? = null

    open val filter: Effect get() = filterFx?.filter ?: Effect.NoEffect

    // 遮罩
    var maskFx: VeltatixMask? = null

    open val mask: Mask
        get() = maskFx?.mask ?: Mask.DEFAULT

    open val clipType: MediaType
        get() = when {
            // A blank asset reports BLANK even for an image clip, because it is checked first;
            // videoType 1 marks an image clip.
            asset.isBlank -> MediaType.BLANK
            clip.videoType == 1 -> MediaType.IMAGE
            else -> MediaType.VIDEO
        }

    /**
     * This must run before applyParams, which writes translation, scale and rotation into the
     * property fx enabled here.
     */
    init {
        // 开启片段的属性特效，位移、缩放、旋转和翻转都写在它上面
        clip.enablePropertyAlvoMex(true)
    }

    /**
     * 按排序键 [index] 计算新特效在片段原始特效中的插入位置
     */
    internal fun insertIndex(index: Int): Int {
        // Finds the first key strictly greater than index, so a new fx goes after every fx with a
        // smaller or equal key. Example: keys [0, 2] with index 1 give position 1, while index 2
        // gives 2, the end of the list, after the existing key-2 fx.
        val insertIndex = fxIndices.indexOfFirst { it > index }
        return if (insertIndex < 0) fxIndices.size else insertIndex
    }

    /**
     * 按排序键 [index] 插入自定义特效 [renderer]
     */
    internal fun insertCustomFx(renderer: NvsCustomVideoFx.Renderer, index: Int): NvsVideoFx {
        // Inserts at the computed raw position, then records the key at the index the SDK reports
        // for the new fx, keeping fxIndices aligned with the clip's raw fx list.
        val alvoMex = clip.insertRawCustomFx(renderer, insertIndex(index))
        fxIndices.add(alvoMex.index, index)
        return alvoMex
    }

    open val isFlippedHorizontally: Boolean get() {
        // A negative X scale on the property fx means the clip is mirrored; the flip step of
        // applyParams sets that sign.
        return clip.propertyAlvoMex.getFloatVal("Scale X") < 0
    }

    open val isFlippedVertically: Boolean get() {
        return clip.propertyAlvoMex.getFloatVal("Scale Y") < 0
    }

    /**
     * index is a raw fx position on the clip; the matching key is dropped whether or not the SDK
     * reports success, and the SDK's result is returned.
     */
    fun removeFx(index: Int): Boolean {
        val result = clip.removeRawFx(index)
        fxIndices.removeAt(index)
        return result
    }

    /**
     * Speed, audio and flips are applied only when the description carries them. A null framing
     * reuses the current transform, a null filter means no filter, and a null mask means
     * Mask.DEFAULT.
     */
    open fun applyParams(description: VideoClipDescription) {

        // 速度
        description.speed?.let { newSpeed ->
            if (newSpeed != clip.speed) clip.changeSpeed(newSpeed)
        }

        // 声音
        description.audioSettings?.let { settings ->
            audioSettings = settings
            // Muting writes zero gain, but audioSettings keeps the unmuted volume, so turning mute
            // off later restores it.
            val volume = when (settings.isMuted) {
                true -> Volume(0f, 0f)
                else -> settings.volume
            }.toNvsVolume()
            clip.setVolumeGain(volume.leftVolume, volume.rightVolume)
        }

        // 画布参数
        var colorSettings = description.cropMode ?: transform
        // Image clips (videoType 1) get motion mode 1 and their image animation disabled before
        // the framing is written.
        if (clip.videoType == 1) {
            clip.setImageMotionMode(1)
            clip.setImageMotionAnimationEnabled(false)
        }
        when (colorSettings) {
            is Framing.FillFraming -> {
                // The Fill scale is the factor that makes the asset, once fitted into the canvas,
                // cover the canvas fully. Example: a 1080x1920 asset on a 1920x1080 canvas fits as
                // 607.5x1080, so scale = max(1920/607.5, 1080/1080) ≈ 3.16. With no known size the
                // scale stays 1.
                val imageWidth = resolution.imageWidth.toDouble()
                val imageHeight = resolution.imageHeight.toDouble()
                val resolutionAspect = imageWidth / imageHeight
                var scale = 1f
                val assetWidth = asset.size?.width
                if (assetWidth != null) {
                    val assetHeight = asset.size?.height
                    if (assetHeight != null) {
                        val assetAspect = assetWidth.toDouble() / assetHeight
                        val fittedWidth: Double
                        val fittedHeight: Double
                        // An asset wider than the canvas spans the full width with bands above and
                        // below; otherwise it spans the full height.
                        if (assetAspect > resolutionAspect) {
                            fittedHeight = imageWidth / assetAspect
                            fittedWidth = imageWidth
                        } else {
                            fittedWidth = assetAspect * imageHeight
                            fittedHeight = imageHeight
                        }
                        scale = max(imageWidth / fittedWidth, imageHeight / fittedHeight).toFloat()
                    }
                }
                // Fill is rebuilt with the computed scale, keeping the original angle.
                colorSettings = Framing.FillFraming(scale, colorSettings.rotation)
            }
            is Framing.FitFraming -> {}
            is Framing.FreehandFraming -> {}
        }
        // transform is updated first, so its position, scale and rotation are what get written,
        // and cropMode reports the framing now on the clip.
        transform = colorSettings
        // The position is converted to a translation for this resolution and clamped to ±100000 on
        // each axis.
        val position = toTranslation(colorSettings.position, resolution)
        val translateX = position.x.toDouble().coerceIn(-100000.0, 100000.0)
        val translateY = position.y.toDouble().coerceIn(-100000.0, 100000.0)
        clip.propertyAlvoMex.setFloatVal("Trans X", translateX)
        clip.propertyAlvoMex.setFloatVal("Trans Y", translateY)
        // Both axes get the same factor, clamped to ±1000. This overwrites any earlier flip sign,
        // so the flip step below has to run after it.
        transform.scaleFactor.toDouble().coerceIn(-1000.0, 1000.0).let { scale ->
            clip.propertyAlvoMex.setFloatVal("Scale X", scale)
            clip.propertyAlvoMex.setFloatVal("Scale Y", scale)
        }
        // The rotation is clamped to ±360 and then negated before it is written; for example, 30
        // becomes -30.
        val rotation = -transform.rotation.toDouble().coerceIn(-360.0, 360.0)
        clip.propertyAlvoMex.setFloatVal("Rotation", rotation)

        // 翻转
        val flipHorizontally = description.isHorizontallyFlipped
        val flipVertically = description.isVerticallyFlipped
        // Flips only set the sign of the scale just written: true forces it negative and false
        // positive. null keeps the sign from scaleFactor, so an earlier flip is not kept unless
        // the description repeats it.
        if (flipHorizontally != null) {
            val scaleX = clip.propertyAlvoMex.getFloatVal("Scale X")
            if (flipHorizontally) {
                clip.propertyAlvoMex.setFloatVal("Scale X", -abs(scaleX))
            } else {
                clip.propertyAlvoMex.setFloatVal("Scale X", abs(scaleX))
            }
        }
        if (flipVertically != null) {
            val scaleY = clip.propertyAlvoMex.getFloatVal("Scale Y")
            if (flipVertically) {
                clip.propertyAlvoMex.setFloatVal("Scale Y", -abs(scaleY))
            } else {
                clip.propertyAlvoMex.setFloatVal("Scale Y", abs(scaleY))
            }
        }

        // 滤镜
        val filter = description.filter ?: Effect.NoEffect
        // With no fx stored, filterFx?.filter is null, so asking for NoEffect still enters here
        // and resolves to null.
        if (filter != filterFx?.filter) {
            filterFx = when (val oldFilterFx = filterFx) {
                null -> {
                    when (filter) {
                        // do nothing
                        Effect.NoEffect -> null
                        // insert filterFx
                        is Effect.LutEffect -> {
                            // New LUT filters use sort key 0, so they sit before the adjustments
                            // and mask fx.
                            val renderer = VideoRenderer.create(filter.lutId)
                            renderer.setIntensity(filter.intensity)
                            VeltatixFilter(insertCustomFx(renderer, 0), filter, renderer)
                        }
                    }
                }
                else -> {
                    when (filter) {
                        // remove filterFx
                        is Effect.NoEffect -> {
                            removeFx(oldFilterFx.nvsAlvoMex.index)
                            null
                        }
                        // update filterFx
                        is Effect.LutEffect -> {
                            // With the same LUT only the intensity changes, and the existing fx
                            // and renderer are reused. A different LUT removes the old fx and
                            // inserts a new one with a renderer created for the new lutId.
                            if (oldFilterFx.filter.lutId == filter.lutId) {
                                oldFilterFx.veltatixCustomVideoFilter.setIntensity(filter.intensity)
                                VeltatixFilter(oldFilterFx.nvsAlvoMex, filter, oldFilterFx.veltatixCustomVideoFilter)
                            } else {
                                removeFx(oldFilterFx.nvsAlvoMex.index)
                                val renderer = VideoRenderer.create(filter.lutId)
                                renderer.setIntensity(filter.intensity)
                                VeltatixFilter(insertCustomFx(renderer, 0), filter, renderer)
                            }
                        }
                    }
                }
            }
        }

        // 调节参数
        val values = description.adjustments
        // The stored values are the clamped ones, so a description holding out-of-range values
        // never matches them and goes through the update path each time.
        if (values != valueFx?.adjustments) {
            // Each value is clamped to its own adjustment's range before use.
            val keyframesMap = values.mapValues { (key, value) ->
                value.coerceIn(key.valueRange())
            }
            // An empty map means no adjustments: no fx is inserted, or the existing one is
            // removed. Otherwise the existing renderer is updated in place and its fx reused.
            valueFx = when (val valueFx = valueFx) {
                // insert valueFx
                null -> {
                    when {
                        keyframesMap.isEmpty() -> null
                        else -> {
                            val renderer = AdjustmentsRenderer.renderer.value.resource()
                            renderer.applyAdjustments(keyframesMap)
                            // Sort key 1 places the adjustments after the filter and before the
                            // mask.
                            VeltatixAdjustment(insertCustomFx(renderer, 1), keyframesMap, renderer)
                        }
                    }
                }
                else -> {
                    when {
                        keyframesMap.isEmpty() -> {
                            removeFx(valueFx.nvsAlvoMex.index)
                            null
                        }
                        else -> {
                            valueFx.customFx.applyAdjustments(keyframesMap)
                            VeltatixAdjustment(valueFx.nvsAlvoMex, keyframesMap, valueFx.customFx)
                        }
                    }
                }
            }
        }

        // 遮罩
        val maskSettings = description.mask ?: Mask.DEFAULT
        // The settings are recorded in maskFx on every change, so an identical mask in the next
        // description skips this whole block.
        if (maskSettings != maskFx?.mask) {
            // update mask
            val oldMaskFx = maskFx
            var alvoMex: NvsVideoFx? = null
            // A NONE mask removes the existing mask fx, if there is one, and the settings are
            // recorded with no fx.
            if (maskSettings.type == MaskType.NONE) {
                oldMaskFx?.nvsAlvoMex?.let { removeFx(it.index) }
            } else {
                val size = asset.size
                // If the asset size is unknown, no region is written. alvoMex stays null, but the
                // settings are still recorded below.
                if (size != null) {
                    // The existing mask fx is reused; otherwise a built-in mask fx is inserted
                    // with sort key 2, and its key is recorded at its reported index, as
                    // insertCustomFx does.
                    val fx = oldMaskFx?.nvsAlvoMex
                        ?: clip.insertRawBuiltinFx("Mask Generator", insertIndex(2))
                            .also {
                                fxIndices.add(it.index, 2)
                            }
                    alvoMex = fx
                    fx.setAttachment("Mask_TYPE", "MASK")
                    // The feather width is featherFactor times 1000, and a tenth of that for LINE
                    // masks; e.g. 0.5 gives 500, or 50 for a line.
                    val featherWidth = maskSettings.featherFactor * 1000f
                    fx.setRegionalFeatherWidth(
                        if (maskSettings.type == MaskType.LINE) featherWidth / 10f else featherWidth
                    )
                    fx.setInverseRegion(maskSettings.invert)
                    fx.setIgnoreBackground(true)
                    fx.setRegional(true)
                    // The mask geometry is in pixels of the asset fitted into the output
                    // resolution, and the same canvas size is passed to
                    // toNvsPositions/toNvsPosition for conversion.
                    val canvasSize = size.fitInside(resolution.imageWidth, resolution.imageHeight)
                    val canvasWidth = canvasSize.x
                    val canvasHeight = canvasSize.y
                    val center = maskSettings.maskCenter(canvasWidth, canvasHeight)
                    val maskLength = maskSettings.maskWidth(canvasWidth, canvasHeight)
                    val maskSize = maskSettings.maskSize(canvasWidth, canvasHeight)
                    val width = maskSize.width
                    val height = maskSize.height
                    // The shape is chosen by the enum's declared order, so reordering MaskType
                    // changes which region each type builds; ordinal 0 gives no region.
                    val regionInfo = when (maskSettings.type.ordinal) {
                        0 -> null
                        1 -> {
                            // Ordinal 1 builds a box 2·maskLength wide whose bottom edge is the
                            // horizontal line through the center, rotated about the center by the
                            // normalized angle. Example: center (500, 300) and maskLength 1000
                            // give corners (-500, -700), (1500, -700), (1500, 300) and (-500, 300)
                            // before rotation.
                            val angle = maskSettings.rotation.normalizeAngle()
                            val left = center.x - maskLength
                            val top = center.y - maskLength
                            val right = center.x + maskLength
                            val points = listOf(
                                floatArrayOf(left, top),
                                floatArrayOf(right, top),
                                floatArrayOf(right, center.y),
                                floatArrayOf(left, center.y),
                            ).map { point ->
                                Matrix().apply { setRotate(angle, center.x, center.y) }.mapPoints(point)
                                Vec2(point[0], point[1])
                            }
                            NvsMaskRegionInfo().apply {
                                addRegionInfo(
                                    NvsMaskRegionInfo.RegionInfo(0).apply {
                                        setPoints(points.toNvsPositions(canvasWidth, canvasHeight))
                                    }
                                )
                            }
                        }
                        2 -> {
                            // Ordinal 2 builds an ellipse at the center, sized by the mask width
                            // and height divided by the canvas width and height. Its rotation
                            // comes from a transform anchored at the same point.
                            val angle = maskSettings.rotation
                            NvsMaskRegionInfo().apply {
                                addRegionInfo(
                                    NvsMaskRegionInfo.RegionInfo(2).apply {
                                        val anchor = center.toNvsPosition(canvasWidth, canvasHeight)
                                        setEllipse2D(
                                            NvsMaskRegionInfo.Ellipse2D(
                                                anchor,
                                                width / canvasWidth,
                                                height / canvasHeight,
                                                0f
                                            )
                                        )
                                        setTransform2D(
                                            NvsMaskRegionInfo.Transform2D().apply {
                                                setAnchor(anchor)
                                                setRotation(angle)
                                            }
                                        )
                                    }
                                )
                            }
                        }
                        3 -> {
                            // Ordinal 3 builds a rectangle maskLength wide and height tall,
                            // centred on center and turned about it by the raw rotation.
                            val angle = maskSettings.rotation
                            val halfWidth = maskLength / 2
                            val left = center.x - halfWidth
                            val halfHeight = height / 2
                            val top = center.y - halfHeight
                            val right = center.x + halfWidth
                            val bottom = center.y + halfHeight
                            val points = listOf(
                                floatArrayOf(left, top),
                                floatArrayOf(right, top),
                                floatArrayOf(right, bottom),
                                floatArrayOf(left, bottom),
                            ).map { point ->
                                Matrix().apply { setRotate(angle, center.x, center.y) }.mapPoints(point)
                                Vec2(point[0], point[1])
                            }
                            NvsMaskRegionInfo().apply {
                                addRegionInfo(
                                    NvsMaskRegionInfo.RegionInfo(0).apply {
                                        setPoints(points.toNvsPositions(canvasWidth, canvasHeight))
                                    }
                                )
                            }
                        }
                        4 -> {
                            val angle = maskSettings.rotation
                            // Ordinal 4 uses a corner radius of half the shorter side times
                            // cornerRadiusRatio, truncated to a whole pixel; e.g. 400x200 with
                            // ratio 0.5 gives 50, and a control offset of 22.5.
                            val radius = (min(width, height) * maskSettings.cornerRadiusRatio / 2).toInt().toFloat()
                            // 圆角曲线的控制点距离，取圆角半径的 0.45 倍
                            val controlOffset = 0.45f * radius
                            val halfWidth = width / 2
                            val left = center.x - halfWidth
                            val halfHeight = height / 2
                            val top = center.y - halfHeight
                            val bottom = center.y + halfHeight
                            val right = center.x + halfWidth
                            // The points walk the left, bottom, right and top edges with corner
                            // and control points, and each point is then turned about the center
                            // by the mask rotation.
                            val points = listOf(
                                Vec2(left, top + radius),
                                Vec2(left, top + controlOffset),
                                Vec2(left, bottom - radius),
                                Vec2(left, bottom - radius),
                                Vec2(left, top + radius),
                                Vec2(left, bottom - controlOffset),
                                Vec2(left + radius, bottom),
                                Vec2(left + controlOffset, bottom),
                                Vec2(right - radius, bottom),
                                Vec2(right - radius, bottom),
                                Vec2(left + radius, bottom),
                                Vec2(right - controlOffset, bottom),
                                Vec2(right, bottom - radius),
                                Vec2(right, bottom - controlOffset),
                                Vec2(right, top + radius),
                                Vec2(right, top + radius),
                                Vec2(right, bottom - radius),
                                Vec2(right, top + controlOffset),
                                Vec2(right - radius, top),
                                Vec2(right - controlOffset, top),
                                Vec2(left + radius, top),
                                Vec2(left + radius, top),
                                Vec2(right - radius, top),
                                Vec2(left + controlOffset, top),
                            ).map { it.rotateAround(center, angle) }
                            NvsMaskRegionInfo().apply {
                                addRegionInfo(
                                    NvsMaskRegionInfo.RegionInfo(1).apply {
                                        setPoints(points.toNvsPositions(canvasWidth, canvasHeight))
                                    }
                                )
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // regionInfo is null for ordinal 0 and is passed to the fx as is.
                    fx.setRegionInfo(regionInfo)
                }
            }
            // alvoMex is null when the mask is NONE or the asset size is unknown.
            maskFx = VeltatixMask(alvoMex, maskSettings)
        }
    }

    private companion object
}
