/*
 * Supplies one string value either synchronously or through a suspend fetch returning Either.
 */
package pico

import base.functional.Either

internal interface ConfigSource {

    fun valueProvider(): () -> String

    fun valueFetcher(): suspend () -> Either<r5.a_2, String>
}
