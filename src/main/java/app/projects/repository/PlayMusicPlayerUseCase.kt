/*
 * Declares an argument-free action whose invoke operator allows calling an instance like a
 * function.
 */
package app.projects.repository

interface PlayMusicPlayerUseCase {
    operator fun invoke()
}
