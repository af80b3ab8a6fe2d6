package com.dormevan.base.json

import un.d0_2
import un.j0_2
import un.o
import un.t_2
import un.y_2

/**
 * Whole numbers are written as ints (3.0 → 3). toInt() saturates, so values beyond Int range, like
 * 1e10, stay doubles.
 */
internal val doubleAdapter = object : t_2<Double>() {
    @o
    override fun b(reader: y_2): Double = reader.B()

    @j0_2
    override fun f(writer: d0_2, value: Double?) {
        // check if this number ends with ".0" and can be represented as an int
        if (value?.toInt()?.toDouble() == value) writer.Z(value?.toInt())
        else writer.Z(value)
    }
}
