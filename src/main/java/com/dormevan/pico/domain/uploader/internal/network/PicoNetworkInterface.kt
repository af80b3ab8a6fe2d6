/*
 * Declares the upload call for a PicoNetworkPacket, whose result is either a NetworkError carrying
 * the server's ErrorResponse or a SuccessResponse. It also declares the two JSON bodies that Moshi
 * maps from snake_case keys.
 */
package com.dormevan.pico.domain.uploader.internal.network

import base.functional.Either
import com.dormevan.base.networking.NetworkError
import com.dormevan.pico.domain.uploader.internal.network.entities.PicoNetworkPacket
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

internal interface PicoNetworkInterface {
	suspend fun send(packet: PicoNetworkPacket): Either<NetworkError<ErrorResponse>, SuccessResponse>

	@JsonClass(generateAdapter = true)
	class SuccessResponse(
			@Json(name = "delta") val delta: Int,
			@Json(name = "last_event_timestamp") val lastEventTimestamp: Double
	)

	@JsonClass(generateAdapter = true)
	data class ErrorResponse(
			@Json(name = "message") val message: String,
			@Json(name = "error_code") val errorCode: Int
	)
}
