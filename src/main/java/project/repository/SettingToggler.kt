/*
 * Declares a suspending setter that enables or disables something and returns a Boolean.
 */
package project.repository

interface SettingToggler {
    suspend fun setEnabled(new: Boolean): Boolean
}
