/*
 * Defines the stored form of a video transition type as a sealed hierarchy that
 * kotlinx.serialization encodes polymorphically, tagging each variant with its SerialName. Most
 * variants are parameterless objects; Push, Warp, ColorFade, ScaleFade and Wipe are data classes
 * whose fields are encoded next to the tag.
 */
package com.dormevan.splice.data.timeline.entities

import effect.Direction
import effect.Rotation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Being sealed and serializable, every subclass is known to the generated serializer, so no module
 * registration is needed; decoding an unrecognised tag fails.
 */
@Serializable
sealed class VideoTransitionTypeEntity {
    /**
     * The SerialName strings are what get stored, so renaming a Kotlin class keeps old data
     * readable while changing a SerialName does not.
     */
    @Serializable
    @SerialName("CrossFade")
    object CrossFade : VideoTransitionTypeEntity()

    @Serializable
    @SerialName("CrossZoom")
    object CrossZoom : VideoTransitionTypeEntity()

    /**
     * Equality follows the direction, so two Push values with the same direction compare equal.
     */
    @Serializable
    @SerialName("Push")
    data class Push(val direction: Direction) : VideoTransitionTypeEntity()

    @Serializable
    @SerialName("Pixelize")
    object Pixelize : VideoTransitionTypeEntity()

    @Serializable
    @SerialName("Flyeye")
    object Flyeye : VideoTransitionTypeEntity()

    @Serializable
    @SerialName("Ripple")
    object Ripple : VideoTransitionTypeEntity()

    @Serializable
    @SerialName("Blur")
    object Blur : VideoTransitionTypeEntity()

    @Serializable
    @SerialName("Warp")
    data class Warp(val direction: Direction) : VideoTransitionTypeEntity()

    /**
     * Each channel is its own Float field, so a stored ColorFade carries colorRed, colorGreen and
     * colorBlue keys beside its tag.
     */
    @Serializable
    @SerialName("ColorFade")
    data class ColorFade(val colorRed: Float, val colorGreen: Float, val colorBlue: Float) : VideoTransitionTypeEntity()

    @Serializable
    @SerialName("SliceSquares")
    object SliceSquares : VideoTransitionTypeEntity()

    @Serializable
    @SerialName("SliceVertical")
    object SliceVertical : VideoTransitionTypeEntity()

    @Serializable
    @SerialName("Squeeze")
    object Squeeze : VideoTransitionTypeEntity()

    @Serializable
    @SerialName("Mosaic")
    object Mosaic : VideoTransitionTypeEntity()

    @Serializable
    @SerialName("GlitchDisplace")
    object GlitchDisplace : VideoTransitionTypeEntity()

    @Serializable
    @SerialName("StereoViewer")
    object StereoViewer : VideoTransitionTypeEntity()

    /**
     * The property name rotationDirection is the stored key, so renaming it breaks decoding of
     * existing entries.
     */
    @Serializable
    @SerialName("ScaleFade")
    data class ScaleFade(val rotationDirection: Rotation) : VideoTransitionTypeEntity()

    @Serializable
    @SerialName("Dreamy")
    object Dreamy : VideoTransitionTypeEntity()

    @Serializable
    @SerialName("DoomScreen")
    object DoomScreen : VideoTransitionTypeEntity()

    @Serializable
    @SerialName("Multiply")
    object Multiply : VideoTransitionTypeEntity()

    @Serializable
    @SerialName("Zoom")
    object Zoom : VideoTransitionTypeEntity()

    @Serializable
    @SerialName("RandomSquares")
    object RandomSquares : VideoTransitionTypeEntity()

    @Serializable
    @SerialName("Bounce")
    object Bounce : VideoTransitionTypeEntity()

    @Serializable
    @SerialName("Morph")
    object Morph : VideoTransitionTypeEntity()

    @Serializable
    @SerialName("Wipe")
    data class Wipe(val direction: Direction) : VideoTransitionTypeEntity()

    @Serializable
    @SerialName("GlitchMemories")
    object GlitchMemories : VideoTransitionTypeEntity()

    @Serializable
    @SerialName("Ink")
    object Ink : VideoTransitionTypeEntity()

    @Serializable
    @SerialName("ColorDistance")
    object ColorDistance : VideoTransitionTypeEntity()

    @Serializable
    @SerialName("GlitchWaves")
    object GlitchWaves : VideoTransitionTypeEntity()

    /**
     * Objects like this encode as the tag alone and decode back to the same singleton instance.
     */
    @Serializable
    @SerialName("WindowBlinds")
    object WindowBlinds : VideoTransitionTypeEntity()
}
