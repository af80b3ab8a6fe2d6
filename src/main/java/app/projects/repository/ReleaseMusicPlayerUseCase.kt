/*
 * Declares a single no-argument, no-result operation, invoked directly as instance().
 */
package app.projects.repository

interface ReleaseMusicPlayerUseCase {
    operator fun invoke()
}
