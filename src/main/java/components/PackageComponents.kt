package components

import android.content.ComponentName
import android.content.pm.PackageManager

/**
 * Enables or disables one of the app's own components.
 */
object PackageComponents {
    /**
     * Sets [component] to [newState] (a PackageManager.COMPONENT_ENABLED_STATE_* value) without
     * killing the app.
     */
    fun setEnabledSetting(packageManager: PackageManager, component: ComponentName, newState: Int) {
        packageManager.setComponentEnabledSetting(component, newState, PackageManager.DONT_KILL_APP)
    }
}
