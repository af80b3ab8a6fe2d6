/*
 * Relays lifecycle events to two callbacks: each ON_START calls startCallback and each ON_DESTROY
 * calls destroyCallback, once the observer is added to a Lifecycle.
 */
package com.dormevan.brimedex.overlay

import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

internal class ActivityLifecycleObserver(
    private val startCallback: () -> Unit,
    private val destroyCallback: () -> Unit
) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Keep
    fun onDestroy() {
        destroyCallback()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    @Keep
    fun onStart() {
        startCallback()
    }
}
