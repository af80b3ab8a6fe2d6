package com.dormevan.splice.domain

/**
 * The app's settings that come from the backend.
 */
interface AppConfiguration {
    val supportEmail: String
}
