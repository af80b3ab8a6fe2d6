/*
 * Turns editor state into a drawn mask overlay. updateMask derives a UI model from the selected
 * video clip and shows or hides the component. When the model has changed and is visible, it
 * rebuilds the outline path and repositions the editor handles. Both geometry steps use the same
 * transform: rotate by the mask's own rotation about its center, shift to the element position,
 * then rotate by the negated element rotation. Until component is assigned, updateMask computes a
 * model but draws nothing.
 */
package app.preview.mask

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF
import app.clip.VideoClip
import app.editor.model.Mask
import app.editor.model.MaskType
import app.editor.model.ScreenCoordinate
import app.geometry.maskCenter
import app.geometry.maskLength
import app.geometry.maskSize
import app.util.ModuleHelpers.mapLine as transformedLine
import app.util.ModuleHelpers.mapPoint as transformedPoint
import app.editor.action.MediaUtils.Companion.normalizeAngle as normalizedAngle
import app.timeline.ops.scaledSizeForAspect
import app.ui.hide
import app.ui.invisible
import app.ui.show
import utils.intToPixels
import app.util2.addCenterCircle
import app.util2.MiscUtils.toPixelPoint as toScreenCoordinate
import com.dormevan.splice.common.ui.previewplayer.mask.PreviewMaskComponent
import com.dormevan.splice.common.ui.previewplayer.mask.PreviewMaskEditorView
import com.splice.video.editor.R

/**
 * Both callbacks are only stored here; MaskEventDispatcher calls them with the gesture deltas it
 * receives.
 */
class PreviewMaskController(
    val onElementMoved: (movement: ScreenCoordinate, rotationChange: Float, pivotRotation: Float, end: Boolean) -> Unit,
    val onElementResized: (
        widthDiff: ScreenCoordinate,
        heightDiff: ScreenCoordinate,
        featherDiff: ScreenCoordinate,
        cornerDiff: ScreenCoordinate,
        isFinal: Boolean
    ) -> Unit
) {
    /**
     * Set by the owner; updateMask never writes it, and the tap handler reads it to re-render
     * after toggling interactive.
     */
    var state: PreviewMaskComponentManagerState? = null
    var component: PreviewMaskComponent? = null
    /**
     * Feeds isShown. When false, a valid model still shows the component, but the mask and editor
     * layers become invisible.
     */
    var interactive = true

    fun updateMask(g: PreviewMaskComponentManagerState) {
        val maskUiModel: PreviewMaskComponentUIModel? =
            if (g.activated) {
                // A selection that is not a VideoClip casts to null, which makes the model null
                // and hides the component.
                val videoClip = g.selectedElement as? VideoClip
                val canvasWidth = g.canvasWidth
                val canvasHeight = g.canvasHeight
                if (canvasWidth != null && canvasHeight != null &&
                    videoClip != null && videoClip.crop.type != MaskType.NONE
                ) {
                    // The scaled size is multiplied by the canvas size. For example, 0.5 by 1.0 on
                    // a 1080x1920 canvas gives a 540x1920 element. A null scaled size also yields
                    // no model.
                    videoClip.scaledSizeForAspect(g.aspectRatio)?.let { scaledSize ->
                        PreviewMaskComponentUIModel(
                            elementWidth = canvasWidth * scaledSize.x,
                            elementHeight = canvasHeight * scaledSize.y,
                            elementPosition = toScreenCoordinate(videoClip.effects.position, canvasWidth, canvasHeight),
                            elementRotation = videoClip.effects.rotation,
                            mask = videoClip.crop,
                            isShown = interactive && g.isSelectionVisibleOnPreview
                        )
                    }
                } else {
                    null
                }
            } else {
                null
            }

        val h = maskUiModel
        val c = component
        if (h != null && c != null) {
            // Called on every valid update, even an unchanged one, so a component hidden earlier
            // reappears.
            c.show()
            // Data-class equality. Toggling interactive changes isShown, so a tap always gets past
            // this check.
            if (h != c.state) {
                c.state = h
                with(c.binding) {
                    if (h.isShown) {
                        val centerCircleRadius = mask.resources
                            .getDimensionPixelSize(R.dimen.mask_center_circle_radius).toFloat()
                        mask.maskPath = h.mask.path(
                            h.elementWidth,
                            h.elementHeight,
                            h.elementPosition,
                            h.elementRotation,
                            centerCircleRadius
                        )
                        mask.invalidate()

                        // The editor's dragListener holds the model the handles were last placed
                        // for, so the handles are moved only when it differs.
                        if (h != maskEditor.dragListener) {
                            maskEditor.dragListener = h
                            placeOverlays(
                                editor = maskEditor,
                                mask = h.mask,
                                w = h.elementWidth,
                                h = h.elementHeight,
                                pos = h.elementPosition,
                                rot = h.elementRotation
                            )
                        }

                        mask.show()
                        maskEditor.show()
                    } else {
                        // Only these two layers are hidden; the component itself stays shown.
                        mask.invisible()
                        maskEditor.invisible()
                    }
                }
            }
        } else {
            // Reached when deactivated, when a canvas size is missing, when the selection is not a
            // masked video clip, or when there is no scaled size. With no component, this call
            // does nothing.
            c?.hide()
        }
    }

    // Outline of the mask in preview coordinates; the branches follow the declaration order of MaskType.
    private fun Mask.path(
        elementWidth: Float,
        elementHeight: Float,
        elementPosition: ScreenCoordinate,
        elementRotation: Float,
        centerCircleRadius: Float
    ): Path? {
        // All three derive from the element's pixel size, so the outline scales with the clip on
        // screen.
        val length = maskLength(this, elementWidth, elementHeight)
        val center = maskCenter(this, elementWidth, elementHeight)
        val size = maskSize(this, elementWidth, elementHeight)
        val width = size.width
        val height = size.height
        // Reordering MaskType entries would change which shape each type draws, because the
        // branches match on ordinal rather than on the entry.
        val path = when (type.ordinal) {
            0 -> null
            // Two vertical strokes run outward from the edge of the center circle. For example,
            // length 300 and radius 20 give strokes from y+20 to y+300 and from y-20 to y-300,
            // before transforming.
            1 -> Path().apply {
                moveTo(center.x, center.y + length)
                lineTo(center.x, center.y + centerCircleRadius)
                moveTo(center.x, center.y - length)
                lineTo(center.x, center.y - centerCircleRadius)
                addCenterCircle(this, center, centerCircleRadius)
            }
            2 -> {
                // An ellipse inscribed in the width by height box around the mask center.
                val rect = RectF(
                    center.x - width / 2,
                    center.y - height / 2,
                    center.x + width / 2,
                    center.y + height / 2
                )
                Path().apply {
                    addOval(rect, Path.Direction.CW)
                    addCenterCircle(this, center, centerCircleRadius)
                }
            }
            3 -> {
                // The horizontal extent comes from length and the vertical extent from height,
                // giving two parallel edges with no sides.
                val left = center.x - length / 2
                val top = center.y - height / 2
                val right = center.x + length / 2
                val bottom = center.y + height / 2
                Path().apply {
                    moveTo(left, top)
                    lineTo(right, top)
                    moveTo(right, bottom)
                    lineTo(left, bottom)
                    addCenterCircle(this, center, centerCircleRadius)
                }
            }
            4 -> {
                // The corner radius is a fraction of half the shorter side. For example, 400x200
                // with ratio 0.5 gives 200 / 2 * 0.5 = 50.
                val radius = Math.min(width, height) / 2.0F * cornerRadiusRatio
                val rect = RectF(
                    center.x - width / 2.0F,
                    center.y - height / 2.0F,
                    center.x + width / 2.0F,
                    center.y + height / 2.0F
                )
                Path().apply {
                    addRoundRect(rect, radius, radius, Path.Direction.CCW)
                    addCenterCircle(this, center, centerCircleRadius)
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
        if (path != null) {
            // The final postScale negates every y, so a point ending at y 100 is drawn at y -100.
            // Path.transform rewrites the path in place.
            val matrix = Matrix()
            matrix.setRotate(rotation, center.x, center.y)
            matrix.postTranslate(elementPosition.x, elementPosition.y)
            matrix.postRotate(-elementRotation, elementPosition.x, elementPosition.y)
            matrix.postScale(1.0F, -1.0F)
            path.transform(matrix)
        }
        return path
    }

    // Positions the width, height, feather and corner handles around the mask.
    private fun placeOverlays(
        editor: PreviewMaskEditorView,
        mask: Mask,
        w: Float,
        h: Float,
        pos: ScreenCoordinate,
        rot: Float
    ) {
        val center = maskCenter(mask, w, h)
        val size = maskSize(mask, w, h)
        val width = size.width
        val height = size.height
        val handleGap = 16.intToPixels(editor.context)
        val featherLineLength = 24.intToPixels(editor.context)
        val cornerGap = 12.intToPixels(editor.context)
        val featherRange = 60.intToPixels(editor.context)
        val cornerRange = 20.intToPixels(editor.context)
        val centerCircleRadius = editor.context.resources.getDimensionPixelSize(R.dimen.mask_center_circle_radius)

        // Same transform as the outline but without the final y negation, so handle points are not
        // mirrored.
        val matrix = Matrix()
        matrix.setRotate(mask.rotation, center.x, center.y)
        matrix.postTranslate(pos.x, pos.y)
        matrix.postRotate(-rot, pos.x, pos.y)

        // Only ordinals 2 and 4 get width and height handles. They sit handleGap beyond the right
        // edge and beyond the +y edge. For example, width 400 places the width handle at center.x
        // + 200 + handleGap before transforming.
        val widthHandlePoint = when (mask.type.ordinal) {
            2, 4 -> transformedPoint(matrix, width / 2 + center.x + handleGap, center.y)
            else -> null
        }
        val heightHandlePoint = when (mask.type.ordinal) {
            2, 4 -> transformedPoint(matrix, center.x, height / 2 + center.y + handleGap)
            else -> null
        }

        // The feather handle moves out linearly with featherFactor. A factor of 0.5 adds half of
        // featherRange to its distance.
        val featherOffset = mask.featherFactor * featherRange
        // For ordinal 1, the handle sits to the right of the center circle. Every other drawn type
        // puts it above the -y edge, past the feather line.
        val featherHandlePoint = when (mask.type.ordinal) {
            0 -> null
            1 -> transformedPoint(matrix, center.x + featherLineLength + centerCircleRadius + featherOffset, center.y)
            else -> transformedPoint(matrix, center.x, center.y - height / 2 - featherLineLength - featherOffset)
        }
        // The feather guide line ends exactly at the feather handle point, so the two move
        // together as featherOffset changes.
        editor.maskPath = when (mask.type.ordinal) {
            0 -> null
            1 -> {
                val radius = centerCircleRadius.toFloat()
                transformedLine(
                    matrix,
                    center.x + radius,
                    center.y,
                    center.x + featherLineLength + radius + featherOffset,
                    center.y
                )
            }
            else -> {
                val top = center.y - height / 2
                transformedLine(matrix, center.x, top, center.x, top - featherLineLength - featherOffset)
            }
        }

        // As cornerRadiusRatio grows, the corner handle moves diagonally outward by cornerOffset
        // along both axes.
        val cornerOffset = mask.cornerRadiusRatio * cornerRange
        // Only the rounded rectangle has a corner handle.
        val cornerHandlePoint = if (mask.type.ordinal == 4) {
            // Placed beyond the box corner at minus x and plus y, cornerGap plus cornerOffset away
            // on each axis.
            transformedPoint(
                matrix,
                center.x - width / 2 - cornerGap - cornerOffset,
                height / 2 + center.y + cornerGap + cornerOffset
            )
        } else {
            null
        }

        // Handles take the element rotation minus the mask rotation. Only line masks pass the
        // angle through normalizedAngle.
        var handleRotation = -mask.rotation + rot
        if (mask.type == MaskType.LINE) {
            handleRotation = normalizedAngle(handleRotation)
        }
        // Null points are passed straight to placeHandle for handles the current type does not
        // use.
        editor.placeHandle(editor.binding.widthHandle, widthHandlePoint, handleRotation)
        editor.placeHandle(editor.binding.heightHandle, heightHandlePoint, handleRotation)
        editor.placeHandle(editor.binding.featherHandle, featherHandlePoint, handleRotation)
        editor.placeHandle(editor.binding.cornerHandle, cornerHandlePoint, handleRotation)
        editor.invalidate()
    }
}
