package com.dormevan.base.json

import java.time.LocalDate
import un.d0_2
import un.j0_2
import un.o
import un.t_2
import un.y_2

class LocalDateJsonAdapter : t_2<LocalDate>() {
    @o
    override fun b(reader: y_2): LocalDate? {
        if (reader.Z() == 9) {
            return reader.Q() as LocalDate?
        }
        // The value is days since epoch, matching f: 0 reads as 1970-01-01, 1 as 1970-01-02.
        return LocalDate.ofEpochDay(reader.G())
    }
    @j0_2// represent the date as the number of days (in Long) since epoch (1/1/1970)
    override fun f(writer: d0_2, value: LocalDate?) {
        value?.let { writer.U(it.toEpochDay()) } ?: writer.B()
    }
}
