/*
 * The two rotation senses, clockwise and counterclockwise, as enum constants.
 */
package effect

enum class Rotation {
    CLOCKWISE, COUNTERCLOCKWISE
}
