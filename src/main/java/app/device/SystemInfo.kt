package app.device

import android.app.ActivityManager
import android.content.Context
import android.os.Build

/**
 * The device's system facts for Pico's device section: the OS release and build, and the total
 * memory in gigabytes.
 */
class SystemInfo {
    fun osVersion(): String = Build.VERSION.RELEASE ?: ""

    fun buildVersion(): String = Build.DISPLAY ?: ""

    fun memoryGb(context: Context): Double {
        val memoryInfo = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memoryInfo)
        return memoryInfo.totalMem / (1024.0 * 1024.0 * 1024.0)
    }
}
