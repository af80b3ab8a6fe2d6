/*
 * Contract for installing a BrimeDex on an activity; Params holds finger counts and delays, with
 * separate development values.
 */
package app.brimedex

import androidx.activity.ComponentActivity

interface BrimeDexInstaller {
    fun install(
        activity: ComponentActivity,
        brimeDex: BrimeDex,
        params: Params,
    )

    data class Params(
        val fingers_count: Int = 4,
        val fingers_count_development: Int = 2,
        val delay: Long = 2_000,
        val delay_development: Long = 1_000,
    )
}
