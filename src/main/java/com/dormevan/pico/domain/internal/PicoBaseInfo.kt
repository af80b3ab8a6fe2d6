/*
 * Holds a timestamp and session record; @Keep stops code shrinking from removing or renaming these
 * classes.
 */
package com.dormevan.pico.domain.internal

import androidx.annotation.Keep

@Keep
data class PicoBaseInfo(
	val timestamp: Double,
	val session: Session
) {
	@Keep
	data class Session(
			val id: String?,
			val containsEvent: Boolean = false,
			val durationInSeconds: Double? = null
	) {
		companion object
	}
}
