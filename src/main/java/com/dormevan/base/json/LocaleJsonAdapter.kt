package com.dormevan.base.json

import java.util.Locale
import un.d0_2
import un.j0_2
import un.o
import un.t_2
import un.y_2

class LocaleJsonAdapter : t_2<Locale>() {
    @o
    override fun b(reader: y_2): Locale? {
        if (reader.Z() == 9) {
            return reader.Q() as Locale?
        }
        // Parsed as a BCP 47 language tag, the inverse of toLanguageTag in f, e.g. "en-US".
        return Locale.forLanguageTag(reader.U())
    }

    @j0_2
    override fun f(writer: d0_2, value: Locale?) {
        value?.let { writer.j0(it.toLanguageTag()) } ?: writer.B()
    }
}
