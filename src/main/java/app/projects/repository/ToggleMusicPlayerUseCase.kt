/*
 * Declares a callable action taking nothing and returning Unit through operator invoke.
 */
package app.projects.repository

interface ToggleMusicPlayerUseCase {
    operator fun invoke()
}
