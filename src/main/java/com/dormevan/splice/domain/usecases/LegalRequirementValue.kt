/*
 * Five fixed values; @Keep stops code shrinkers removing or renaming them.
 */
package com.dormevan.splice.domain.usecases

import androidx.annotation.Keep

@Keep
enum class LegalRequirementValue {
    FirstTime,
    TosChanged,
    PrivacyChanged,
    TosAndPrivacyChanged,
    NothingChanged

}
