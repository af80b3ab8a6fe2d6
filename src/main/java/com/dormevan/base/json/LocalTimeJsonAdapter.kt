package com.dormevan.base.json

import java.time.LocalTime
import un.d0_2
import un.j0_2
import un.o
import un.t_2
import un.y_2

class LocalTimeJsonAdapter : t_2<LocalTime>() {
    @o
    override fun b(reader: y_2): LocalTime? {
        if (reader.Z() == 9) {
            return reader.Q() as LocalTime?
        }
        val value = reader.G()
        // Upper 32 bits hold hour, minute and second, one byte each; the low 32 bits hold the
        // nanos.
        val intValue = (value shr 32).toInt()
        return LocalTime.of(
            (intValue shr 16).toByte().toInt(),
            (intValue shr 8).toByte().toInt(),
            intValue.toByte().toInt(),
            value.toInt()
        )
    }
    @j0_2// represent the mapped LocalTime as a Long
    override fun f(writer: d0_2, value: LocalTime?) {
        (value?.let {
            val intValue =
                (value.hour shl 16) + (value.minute shl 8) // hour can be stored in 5 bits [0, 23]
            // minute and second can be stored in 6 bits [0, 59]

            // store hour, minute and second in the leftmost 32 bits of the Long
            val leftBits: Long =
                (value.second + intValue).toLong() shl 32 // value.nano can be stored using the 32 rightmost bits of the Long
            // Nanos stay below 1e9, under 2^31, so they never carry into the upper half. For
            // example, 10:30:15.5 is 0x0A1E0F shifted left by 32, plus 500000000.
            writer.U(leftBits + value.nano)
        }) ?: writer.B()
    }
}
