/*
 * Holds a user's id map, base info and free-form extra fields, with equality and hashing by value
 * over all three properties.
 */
package com.dormevan.pico.domain.entities.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class PicoNetworkUser(
		@Json(name = "ids") val ids: Map<String, String>,
		@Json(name = "info") val info: PicoNetworkBaseUserInfo,
		@Json(name = "additional_info") val additionalInfo: Map<String, Any>
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is PicoNetworkUser) return false

		if (ids != other.ids) return false
		if (info != other.info) return false
		if (additionalInfo != other.additionalInfo) return false

		return true
	}

	/**
	 * Combines the three hashes as 31*(31*ids+info)+additionalInfo. For hashes 1, 2 and 3 this
	 * gives 31*33+3 = 1026, so equal objects hash alike, as equals requires.
	 */
	override fun hashCode(): Int {
		var result = ids.hashCode()
		result = 31 * result + info.hashCode()
		result = 31 * result + additionalInfo.hashCode()
		return result
	}

	override fun toString(): String {
		return "PicoNetworkUser(ids=$ids, info=$info, additionalInfo=$additionalInfo)"
	}
}
