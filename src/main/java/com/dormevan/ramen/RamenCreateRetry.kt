/*
 * Fetches the current user and, if that fails, waits 5 s and tries exactly once more.
 */
package com.dormevan.ramen

import app.log.IdRepository
import base.functional.Either
import kotlinx.coroutines.delay

suspend fun RamenCreateRetry(idRepository: IdRepository) {
    val result = idRepository.fetchCurrentUser()
    when (result) {
        is Either.Success -> return
        is Either.Error -> result.error
    }
    // The result of this second fetch is not inspected.
    delay(5000L)
    idRepository.fetchCurrentUser()
}
