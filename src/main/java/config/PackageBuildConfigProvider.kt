package config

import android.content.Context

/**
 * Reads the version name of the installed package from the package manager.
 */
class PackageBuildConfigProvider(
    private val context: Context
) : BuildConfigProvider {
    override fun versionName(): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
}
