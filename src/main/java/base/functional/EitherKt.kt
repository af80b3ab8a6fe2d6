package base.functional

/**
 * A function wrapping a [Either] wrapping a [Throwable]
 */
inline fun <V> runCatching(
    block: () -> V
): Either<Throwable, V> {
    // Catches every Throwable, not only exceptions, and returns it as Error.
    return try {
        Either.Success(block.invoke())
    } catch (th: Throwable) {
        Either.Error(th)
    }
}

/**
 * Combines this collection of [Either]s into a single [Either].
 *
 * @return An [Either] that represents the combined result of the collection.
 */
fun <E, V> Collection<Either<E, V>>.combineEithers(): Either<E, Unit> {
    // Returns the first Error in iteration order; an empty collection yields Success, and Success
    // values are dropped.
    forEach {
        if (it is Either.Error) {
            return Either.Error(it.error)
        }
    }
    return  Either.Success(Unit)
}

fun <E, V> Either<E, V>.getOrNull(): V? {
    return when(this) {
        is Either.Success -> this.value
        is Either.Error -> {
            null
        }
    }
}

/**
 * A function wrapping a [Either] wrapping a [Throwable]
 */
suspend inline fun <V> suspendEither(
    block: suspend () -> V
): Either<Throwable, V> {
    // This also captures CancellationException, so cancellation becomes an Error instead of
    // propagating.
    return try {
        Either.Success(block.invoke())
    } catch (th: Throwable) {
        Either.Error(th)
    }
}
