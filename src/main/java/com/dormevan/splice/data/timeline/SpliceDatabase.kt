/*
 * Abstract Room database whose three abstract properties each expose one data-access type for
 * subclasses to supply.
 */
package com.dormevan.splice.data.timeline

import androidx.room.RoomDatabase
import app.source.AssetLoader
import media.repository.MediaItemRepository
import project.io.ProjectLoader

abstract class SpliceDatabase : RoomDatabase() {
    abstract val timelineDao: MediaItemRepository
    abstract val mediaDao: AssetLoader
    abstract val clipDao: ProjectLoader
}
