/*
 * Abstract CoroutineScope base; subclasses must supply the coroutineContext property.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

abstract class i_2 : CoroutineScope
