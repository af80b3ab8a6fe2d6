/*
 * Holds handleUpdate's locals across suspension: each resumption saves the outcome, flags label
 * and re-enters handleUpdate with this object. The suppression permits use of ContinuationImpl and
 * Result.value, which are library-internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.datastore

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Keeps the suspended state of SingleProcessDataStore.handleUpdate between resumptions.
internal class DataStoreUpdateContinuation(
    private val store: SingleProcessDataStore<Any?>,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var currentData: Any? = null
    var newData: Any? = null
    var result2: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Setting the sign bit leaves the lower label bits unchanged.
        label = label or Integer.MIN_VALUE
        return store.handleUpdate(null, this)
    }
}
