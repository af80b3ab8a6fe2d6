/*
 * Adapts the NvsMediaFileConvertor listener to a suspended coroutine: onFinish resumes the
 * continuation with the target path or an error, and onProgress forwards percentage progress.
 */
package app.media3

import app.editor.telemetry.SpliceError
import base.functional.Either
import com.meicam.sdk.NvsMediaFileConvertor
import errors.toErrorInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * SDK callback listener for [NvsMediaFileConvertor] operations.
 */
internal class ConvertorCallback(
    private val onProgressCallback: (Int) -> Unit,
    private val useCase: ReverseMediaUseCaseImpl,
    private val continuation: Continuation<Either<SpliceError, String>>,
) : NvsMediaFileConvertor.MeidaFileConvertorCallback {

    override fun onFinish(taskId: Long, sourcePath: String?, targetPath: String?, errorCode: Int) {
        // Success needs both a zero error code and a non-null target path; anything else resumes
        // with an error that includes the code.
        if (errorCode == 0 && targetPath != null) {
            continuation.resume(Either.Success(targetPath))
        } else {
            val error = Exception("Reverse media exception: $errorCode").toErrorInfo(3, 6, 5)
            continuation.resume(Either.Error(error))
        }
    }

    override fun notifyAudioMuteRage(taskId: Long, start: Long, end: Long) {
    }

    override fun onProgress(taskId: Long, progress: Float) {
        // The fraction is scaled to percent and truncated, so 0.456 gives 45, then clamped to
        // 0..100.
        val progressInt = (progress * 100).toInt().coerceIn(0, 100)
        onProgressCallback(progressInt)
    }
}
