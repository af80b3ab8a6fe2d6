/*
 * Declares an action with no argument and no result, called with function syntax.
 */
package app.projects.repository

interface PauseMusicPlayerUseCase {
    operator fun invoke()
}
