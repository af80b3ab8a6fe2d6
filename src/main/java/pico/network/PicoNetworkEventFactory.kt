/*
 * Single-method interface that builds a PicoNetworkEvent from base info and a double.
 */
package pico.network

import app.baseinfo.BaseInfo
import com.dormevan.pico.domain.entities.network.PicoNetworkEvent

fun interface PicoNetworkEventFactory {
    fun createEvent(baseInfo: BaseInfo, value: Double): PicoNetworkEvent
}
