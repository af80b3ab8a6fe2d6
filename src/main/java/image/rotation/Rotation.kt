/*
 * Lists the four quarter-turn rotations and adds an empty companion object.
 */
package image.rotation

enum class Rotation {
    DEGREES_0,
    DEGREES_90,
    DEGREES_180,
    DEGREES_270;

    companion object
}
