/*
 * Sealed, stateless generic base type that EmptySentinel extends.
 */
package app.datastore

sealed class AbstractSentinel<T>
