/*
 * Declares a suspending subscription check for a user id, giving a plain Boolean with no error
 * channel.
 */
package app.domain.repository

interface SubscriptionChecker {
    suspend fun isSubscribed(userId: String): Boolean
}
