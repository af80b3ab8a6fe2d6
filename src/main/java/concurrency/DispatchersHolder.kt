/*
 * Holds a Dispatchers instance and is itself a DispatcherProvider.
 */
package concurrency

class DispatchersHolder(val dispatchers: Dispatchers) : DispatcherProvider
