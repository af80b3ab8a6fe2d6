package base.functional

/**
 * A class representing a container for success or failure.
 * The container can either hold a successful result ([Success]) or an error ([Error]).
 */
sealed class Either<out E, out V> {
    /**
     * Nothing in the unused slot lets either case widen to any Either.
     */
    data class Error<E>(val error: E) : Either<E, Nothing>()
    data class Success<V> (val value: V) : Either<Nothing, V>()
}
