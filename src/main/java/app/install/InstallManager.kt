package app.install

import com.dormevan.oracle.install.InstallEventData

/**
 * What is known about this install: its dates and whether the user predates the install tracking,
 * and the install event to send, if any.
 */
interface InstallManager {
    val installInfo: InstallInfo
    val installEventData: InstallEventData?
}
