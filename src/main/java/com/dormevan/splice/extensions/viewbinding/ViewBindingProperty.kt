/*
 * Lazily creates a view binding on first read and caches it until the lifecycle chosen by the
 * subclass is destroyed, then drops it on the main thread. The first getValue records the owner,
 * registers an observer on that lifecycle and builds the binding. The observer's onDestroy
 * unregisters itself and posts the reset, so the next read after that builds a new binding.
 */
package com.dormevan.splice.extensions.viewbinding

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

abstract class ViewBindingProperty<in R : Any, T : ViewBinding>(
    private val viewBinder: (R) -> T,
) : ReadOnlyProperty<R, T> {

    private var binding: T? = null
    private var boundOwner: Any? = null
    private val clearOnDestroyObserver = ClearOnDestroyLifecycleObserver()

    abstract fun getLifecycleOwner(thisRef: R): LifecycleOwner

    override fun getValue(thisRef: R, property: KProperty<*>): T {
        return binding ?: run {
            boundOwner = thisRef
            getLifecycleOwner(thisRef).lifecycle.apply {
                // An already destroyed lifecycle would never call the observer, so the reset is
                // posted directly; the binding built below is still returned once and is cleared
                // when the post runs.
                if (currentState == Lifecycle.State.DESTROYED) {
                    mainHandler.post { binding = null }
                } else {
                    addObserver(clearOnDestroyObserver)
                }
            }
            val r = viewBinder(thisRef)
            binding = r
            r
        }
    }

    private inner class ClearOnDestroyLifecycleObserver : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {}

        override fun onStart(owner: LifecycleOwner) {}

        override fun onResume(owner: LifecycleOwner) {}

        override fun onPause(owner: LifecycleOwner) {}

        override fun onStop(owner: LifecycleOwner) {}

        /**
         * boundOwner is cleared first so a second onDestroy does nothing.
         */
        override fun onDestroy(owner: LifecycleOwner) {
            boundOwner?.let {
                boundOwner = null
                @Suppress("UNCHECKED_CAST")
                getLifecycleOwner(it as R).lifecycle.removeObserver(clearOnDestroyObserver)
                mainHandler.post { binding = null }
            }
        }
    }

    private companion object {
        val mainHandler = Handler(Looper.getMainLooper())
    }
}
