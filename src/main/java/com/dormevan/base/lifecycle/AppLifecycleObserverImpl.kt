package com.dormevan.base.lifecycle

import activitytracking.ActivityState
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import concurrency.DispatcherProvider
import concurrency.StandardDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Tracks lifecycle events and translates them into [isInForeground] & [resumed]
 */
class AppLifecycleObserverImpl(
    dispatcherProvider: DispatcherProvider = StandardDispatchers
) : ActivityState {

    /**
     * Foreground follows ON_START/ON_STOP and resumed follows ON_RESUME/ON_PAUSE, so the app can
     * be in the foreground without being resumed.
     */
    private val _foreground: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    val isInForeground: StateFlow<Boolean?> = _foreground.asStateFlow()

    private val _resumed: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    val resumed: StateFlow<Boolean?> = _resumed.asStateFlow()

    init {
        // current resumed state, read and not used
        _resumed.value?.not()
    }

    /**
     * Registration is launched as a coroutine in this scope rather than run inline in reset().
     */
    private val scope: CoroutineScope = CoroutineScope(dispatcherProvider.main())

    /**
     * CB for when the app gets STOPPED
     */
    override fun onStop(owner: LifecycleOwner) {
        _foreground.value = false
    }

    /**
     * CB for when the app is started
     */
    override fun onStart(owner: LifecycleOwner) {
        _foreground.value = true
    }

    /**
     * CB for when the app is paused
     */
    override fun onPause(owner: LifecycleOwner) {
        _resumed.value = false
    }

    /**
     * CB for when the app is resumed
     */
    override fun onResume(owner: LifecycleOwner) {
        _resumed.value = true
    }

    /**
     * Emits once the first ON_START or ON_STOP has been seen: true while the app is started.
     */
    override fun observeForeground(): Flow<Boolean> = isInForeground.filterNotNull()

    /**
     * Emits once the first ON_RESUME or ON_PAUSE has been seen: true while the app is resumed.
     */
    override fun observeResumed(): Flow<Boolean> = resumed.filterNotNull()

    private var started = false

    override fun reset() {
        // Repeat calls return here, so the observer is registered on the lifecycle only once.
        if (started) return
        started = true

        // registers this observer on the process lifecycle, in [scope]
        scope.launch { ProcessLifecycleOwner.get().lifecycle.addObserver(this@AppLifecycleObserverImpl) }
    }
}
