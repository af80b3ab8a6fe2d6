package com.dormevan.base.lifecycle

import app.common.u_2
import app.editor.action.f_2
import androidx.lifecycle.h_2
import androidx.lifecycle.i0
import androidx.lifecycle.w_2
import androidx.lifecycle.x_2
import applifecycle.AppLifecycleObserver
import cr.g0_2
import dispatchers.DispatcherProvider
import dispatchers.DispatcherProviderImpl
import fr.c_2
import fr.f0_2
import fr.z
import hr.j_2

/**
 * Tracks lifecycle events and translates them into [isInForeground] & [resumed]
 */
class AppLifecycleObserverImpl(
    dispatcherProvider: DispatcherProvider = DispatcherProviderImpl
) : AppLifecycleObserver {

    /**
     * Foreground follows ON_START/ON_STOP and resumed follows ON_RESUME/ON_PAUSE, so the app can
     * be in the foreground without being resumed.
     */
    private val _foreground: f0_2<Boolean> = u_2.j(null)
    override val isInForeground: c_2<Boolean> = z(_foreground)

    private val _resumed: f0_2<Boolean> = u_2.j(null)
    override val resumed: c_2<Boolean> = z(_resumed)

    init {
        // current resumed state, read and not used
        _resumed.getValue()?.not()
    }

    /**
     * Registration is launched as a coroutine in this scope rather than run inline in start().
     */
    private val scope: g0_2 = f_2.c(j_2.a)

    /**
     * CB for when the app gets STOPPED
     */
    @w_2(h_2.b_2.ON_STOP)
    private fun onBackground() {
        _foreground.setValue(false)
    }

    /**
     * CB for when the app is started
     */
    @w_2(h_2.b_2.ON_START)
    private fun onForeground() {
        _foreground.setValue(true)
    }

    /**
     * CB for when the app is paused
     */
    @w_2(h_2.b_2.ON_PAUSE)
    private fun onPause() {
        _resumed.setValue(false)
    }

    /**
     * CB for when the app is resumed
     */
    @w_2(h_2.b_2.ON_RESUME)
    private fun onResume() {
        _resumed.setValue(true)
    }

    private var started = false

    override fun start() {
        // Repeat calls return here, so the observer is registered on the lifecycle only once.
        if (started) return
        started = true

        // registers this observer on the lifecycle
        val observe: suspend g0_2.() -> Unit = { x_2.t.q.a(this@AppLifecycleObserverImpl) }
        // launches [observe] in [scope] with the default context and start
        i0.n(scope, null, 0, observe, 3, null)
    }
}
