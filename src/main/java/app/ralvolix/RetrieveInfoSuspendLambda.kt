/*
 * Runs the given suspending block and returns its map as it is.
 */
package app.ralvolix

internal suspend fun retrieveInfoSuspendLambda(block: suspend () -> Map<String, Any>): Map<String, Any> = block()
