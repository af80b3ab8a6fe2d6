package com.dormevan.base.json

import java.time.LocalDateTime
import java.time.ZoneOffset
import un.d0_2
import un.j0_2
import un.o
import un.t_2
import un.y_2

class LocalDateTimeJsonAdapter : t_2<LocalDateTime>() {
    @o
    override fun b(reader: y_2): LocalDateTime? {
        if (reader.Z() == 9) {
            return reader.Q() as LocalDateTime?
        }
        // Read as whole seconds in UTC. f never writes nanoseconds, so they always come back as 0.
        val epochSecond = reader.G()
        return LocalDateTime.ofEpochSecond(epochSecond, 0, ZoneOffset.UTC)
    }

    @j0_2// represent the date as the number of seconds (in Long) since epoch (1/1/1970)
    override fun f(writer: d0_2, value: LocalDateTime?) {
        value?.let { writer.U(it.toEpochSecond(ZoneOffset.UTC)) } ?: writer.B()
    }
}
