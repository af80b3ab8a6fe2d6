/*
 * Stateless singleton AbstractSentinel, typed over Any.
 */
package app.datastore

object EmptySentinel : AbstractSentinel<Any>()
