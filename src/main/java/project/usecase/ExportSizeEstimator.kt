/*
 * Estimates export time and file size for every Resolution value from a duration in seconds, a
 * frame rate and an aspect ratio, using linear formulas in the square root of the pixel count
 * times fps.
 */
package project.usecase

import app.domain.repository.TimelineRenderer
import app.editor.model.ExportEstimation
import app.editor.model.ExportEstimations
import app.editor.model.ProjectSettings.AspectRatio
import app.editor.model.ProjectSettings.FrameRate
import app.editor.model.Resolution
import app.resolution.ResolutionUtils
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sqrt
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Estimates how long and how much space an export would take, based on
 * the project's duration and render settings.
 */
public class ExportSizeEstimator : TimelineRenderer {

    override fun renderFrame(
        duration: Long, fps: FrameRate, aspectRatio: AspectRatio
    ): ExportEstimations {

        val megabyteFactor = 1024.0 * 1024
        val estimations = Resolution.values().map { resolution ->
            val size = ResolutionUtils.videoSizeFor(resolution, aspectRatio)

            val k = 1.265565833e-05
            val intercept = 0.008744572235
            val fpsFactor = sqrt(abs(size.width * size.height).toDouble()) * fps.fps * k

            // Example: 60 s at 1920x1080 and 30 fps gives a pixel root of 1440 and a factor of
            // 0.5467, which is 0.5555 with the intercept, so 33.3 s; the floor here would be 20.4
            // s.
            val exportingTime = duration * (fpsFactor + intercept)
            // The time is never below 0.34 times duration.
            val exportingTimeClamped = exportingTime.coerceAtLeast(duration * 0.34).toDuration(DurationUnit.SECONDS)

            val exportingDurationSeconds = exportingTimeClamped.toDouble(DurationUnit.SECONDS)

            // Rounds to the nearest multiple of 5 seconds, with a minimum of 5, so 33.3 s becomes
            // 35.
            val durSec = ((exportingDurationSeconds / 5f).roundToInt() * 5).coerceAtLeast(5).toInt()


            val sizeForBitrate = ResolutionUtils.videoSizeFor(resolution, aspectRatio)

            val kb = 0.0002212323981
            val intercept2 = 2.49780337

            val sizeFactorClamped = sqrt(abs(sizeForBitrate.width * sizeForBitrate.height).toDouble()) * fps.fps * kb
            val sizeFactor = intercept2 + sizeFactorClamped

            val calculatedSize = (sizeFactor * duration)
            val finalSizeBytes = calculatedSize * (1000 * 1000 / 8)  // megabits to bytes
            // In the same example, 2.4978 + 9.5572 = 12.055 megabits per second; times 60 that is
            // 723.3 megabits, or 90.4 million bytes, which gives 86 after dividing by 1024
            // squared.
            val finalSize = (finalSizeBytes.toLong() / megabyteFactor).roundToInt()

            resolution to ExportEstimation(durSec, finalSize)
        }

        return ExportEstimations(estimations.toMap())
    }
}
