/*
 * A test fake for AppLifecycleObserver that always reports foreground. Both flows stay true,
 * because no shown code changes them, and onStop does nothing.
 */
package com.dormevan.test.fakes

import app.core.lifecycle.observer.AppLifecycleObserver
import kotlinx.coroutines.flow.MutableStateFlow

class FakeAppLifecycleObserver : AppLifecycleObserver {

    private var foregroundFlow = MutableStateFlow(true)
    private var backgroundFlow = MutableStateFlow(true)

    private var foreground = true

    override fun isForeground() = foreground

    override fun getBackgroundFlow() = backgroundFlow

    override fun getForegroundFlow() = foregroundFlow

    override fun onStop() {}
}
