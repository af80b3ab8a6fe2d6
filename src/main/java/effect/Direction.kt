/*
 * Names four straight and four diagonal directions as enum constants.
 */
package effect

enum class Direction {
    UP, RIGHT, DOWN, LEFT, UP_RIGHT, UP_LEFT, DOWN_RIGHT, DOWN_LEFT
}
