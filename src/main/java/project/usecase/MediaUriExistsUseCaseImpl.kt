/*
 * isSubscribed only reports whether the entry checker contains the given uri string.
 */
package project.usecase

import app.domain.repository.SubscriptionChecker
import splice.data.EntryChecker

internal class MediaUriExistsUseCaseImpl(private val mediaUriRepository: EntryChecker) :
    SubscriptionChecker {
    override suspend fun isSubscribed(uri: String): Boolean = mediaUriRepository.contains(uri)
}
