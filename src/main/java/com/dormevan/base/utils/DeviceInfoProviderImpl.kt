package com.dormevan.base.utils

import android.os.Build

/**
 * The operating system as debug events report it: "android" and the release, such as "14".
 */
class DeviceInfoProviderImpl {
    fun getOs(): String = "android"

    fun getOsVersion(): String = Build.VERSION.RELEASE ?: ""
}
