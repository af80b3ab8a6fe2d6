package com.dormevan.concierge.domain.entities

import data.origin.DataOrigin

/**
 * An identifier of the app install, the device or the user: its name and its value. Predefined ids
 * are the ones the app knows how to fetch; custom ids are named by whoever sets them.
 */
sealed class Id {
    abstract val name: String
    abstract val value: String

    data class CustomId(override val name: String, override val value: String) : Id()

    sealed class Predefined : Id() {

        sealed class Internal : Predefined() {
            data class AndroidId(override val value: String) : Internal() {
                override val name: String get() = "android_id"
            }

            data class BackupPersistentId(override val value: String, val creationType: DataOrigin) : Internal() {
                override val name: String get() = "backup_persistent_id"
            }

            data class NonBackupPersistentId(override val value: String, val creationType: DataOrigin) : Internal() {
                override val name: String get() = "non_backup_persistent_id"
            }
        }

        sealed class External : Predefined() {
            /** The advertising id, valid until [expiration] (epoch millis). */
            data class AAID(override val value: String, val expiration: Long) : External() {
                override val name: String get() = "aaid"
            }
        }
    }
}
