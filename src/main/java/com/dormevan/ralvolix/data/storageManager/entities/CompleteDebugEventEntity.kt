package com.dormevan.ralvolix.data.storageManager.entities

import androidx.annotation.Keep
import com.dormevan.ralvolix.domain.entities.CompleteDebugEvent

@Keep
data class CompleteDebugEventEntity(
    var id: String,
    var storedAt: Double,
    var completeDebugEventData: CompleteDebugEvent
)
