/*
 * Abstract base for a property from receiver R to a T; its inner observer acts only in h, which
 * throws NullPointerException, while every other callback is empty.
 */
package com.dormevan.base.extensions.viewbinding

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.f_2
import androidx.lifecycle.o
import oo.b_2
import y1.a_2

abstract class ViewBindingProperty<in R, out T : a_2> : b_2<R, T> {

    inner class ClearOnDestroyLifecycleObserver : f_2 {
        override fun h(owner: o) {
            throw NullPointerException()
        }

        override fun a(owner: o) {}

        override fun b(owner: o) {}

        override fun d(owner: o) {}

        override fun f(owner: o) {}

        override fun i(owner: o) {}
    }

    companion object {
        @JvmField
        val destroyFlag = 0

        /**
         * Tied to the main thread's looper when the class is initialized.
         */
        private val mainHandler = Handler(Looper.getMainLooper())
    }
}
