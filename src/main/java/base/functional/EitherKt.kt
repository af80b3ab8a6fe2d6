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

/**
 * Suspending form of [runCatching]; like [suspendEither], every Throwable becomes an Error.
 */
suspend inline fun <V> suspendRunCatching(
    block: suspend () -> V
): Either<Throwable, V> = suspendEither(block)

/**
 * Wraps this value as a [Either.Success].
 */
fun <V> V.asSuccess(): Either<Nothing, V> = Either.Success(this)

/**
 * Wraps this value as a [Either.Error].
 */
fun <E> E.asError(): Either<E, Nothing> = Either.Error(this)

/**
 * Transforms the error of an [Either.Error]; a Success is returned unchanged.
 */
inline fun <E, V, E2> Either<E, V>.mapLeft(transform: (E) -> E2): Either<E2, V> {
    return when (this) {
        is Either.Success -> this
        is Either.Error -> Either.Error(transform(this.error))
    }
}

/**
 * Same as [mapLeft].
 */
inline fun <E, V, E2> Either<E, V>.mapError(transform: (E) -> E2): Either<E2, V> = mapLeft(transform)

/**
 * Transforms the value of a Success; an Error is returned unchanged.
 */
inline fun <E, V, V2> Either<E, V>.map(transform: (V) -> V2): Either<E, V2> {
    return when (this) {
        is Either.Success -> Either.Success(transform(this.value))
        is Either.Error -> this
    }
}

/**
 * Chains a step that may fail onto a Success; an Error is returned unchanged and the step never
 * runs.
 */
inline fun <E, V, V2> Either<E, V>.flatMap(transform: (V) -> Either<E, V2>): Either<E, V2> {
    return when (this) {
        is Either.Success -> transform(this.value)
        is Either.Error -> this
    }
}

/**
 * Chains a recovery onto an Error; a Success is returned unchanged.
 */
inline fun <E, V, E2> Either<E, V>.flatMapError(transform: (E) -> Either<E2, V>): Either<E2, V> {
    return when (this) {
        is Either.Success -> this
        is Either.Error -> transform(this.error)
    }
}

/**
 * Returns the result of [ifLeft] for an Error or of [ifRight] for a Success.
 */
inline fun <E, V, R> Either<E, V>.fold(ifLeft: (E) -> R, ifRight: (V) -> R): R {
    return when (this) {
        is Either.Success -> ifRight(this.value)
        is Either.Error -> ifLeft(this.error)
    }
}

/**
 * Runs [action] on the value of a Success and returns this Either unchanged.
 */
inline fun <E, V> Either<E, V>.onSuccess(action: (V) -> Unit): Either<E, V> {
    if (this is Either.Success) action(this.value)
    return this
}

/**
 * Runs [action] on the error of an Error and returns this Either unchanged.
 */
inline fun <E, V> Either<E, V>.onError(action: (E) -> Unit): Either<E, V> {
    if (this is Either.Error) action(this.error)
    return this
}

/**
 * Returns the value of a Success, or the result of [onError] for an Error.
 */
inline fun <E, V> Either<E, V>.getOrElse(onError: (E) -> V): V {
    return when (this) {
        is Either.Success -> this.value
        is Either.Error -> onError(this.error)
    }
}
