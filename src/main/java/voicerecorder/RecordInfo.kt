/*
 * Plain holder for an active MediaRecorder and its output file, start time and limit.
 */
package voicerecorder

import android.media.MediaRecorder

data class RecordInfo(
    val recorder: MediaRecorder,
    val outputFilePath: String,
    val startedAtMillis: Long,
    val maxRecordDurationMicros: Long
)
