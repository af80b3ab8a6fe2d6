/*
 * Reads the terms-of-service effective date from the current setup snapshot and turns it into a
 * LocalDateTime. Each call reads the snapshot again, so nothing is cached.
 */
package app.oracle.config

import app.oracle.api.OracleClient
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

class EffectiveDateProvider(
    private val setupStore: OracleClient,
) : () -> LocalDateTime {
  override fun invoke(): LocalDateTime {
    val effectiveDate = setupStore.setup.value.settings.tosEffectiveDate
    // XXX requires an offset such as Z or +02:00 in the text. A date without an offset fails to
    // parse and goes to the fallback.
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")

    // An unparsable date falls back to the current time in UTC.
    return try {
      // The parsed offset is not applied: the text 10:00:00+02:00 yields 10:00, not the 08:00 UTC
      // instant.
      LocalDateTime.parse(effectiveDate, formatter)
    } catch (e: DateTimeParseException) {
      LocalDateTime.now().atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC)
          .toLocalDateTime()
    }
  }
}
