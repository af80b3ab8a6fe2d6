/*
 * Moshi-mapped settings entity whose support_email JSON field backs AppConfiguration; @Keep stops
 * shrinking from removing it.
 */
package com.dormevan.splice.startup.ramen

import androidx.annotation.Keep

import com.dormevan.splice.domain.AppConfiguration

import com.squareup.moshi.Json as JsonName

@Keep
internal class OracleAppConfigurationEntity(@JsonName(name = "support_email") override val supportEmail: String) : AppConfiguration
