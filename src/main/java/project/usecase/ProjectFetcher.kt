/*
 * Deletes the repository item whose id is passed in as the token and returns the repository's
 * result unchanged.
 */
package project.usecase

import app.domain.repository.TokenRefresher
import app.editor.telemetry.SpliceError
import base.functional.Either
import splice.data.ItemRepository

public class ProjectFetcher(private val repository: ItemRepository) : TokenRefresher {
    override suspend fun refreshToken(token: String): Either<SpliceError, Unit> = repository.delete(token)
}
