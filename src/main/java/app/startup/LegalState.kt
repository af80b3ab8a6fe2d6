/*
 * Legal screen states; only a terms change carries its effective date.
 */
package app.startup

import java.time.LocalDateTime

sealed class LegalState {
    object FirstTime : LegalState()
    object PrivacyChanged : LegalState()
    data class TosChanged(val effectiveDate: LocalDateTime) : LegalState()
    object Dismissed : LegalState()
}
