package app.install

import java.util.Date

/**
 * The first and the latest install dates, and whether the user was already there before them.
 */
data class InstallInfo(
    val firstInstallDate: Date,
    val lastInstallDate: Date,
    val isOldUser: Boolean,
    /** The non-backup persistent id, which lives as long as this install; null when it could not be read. */
    val installId: String? = null
)
