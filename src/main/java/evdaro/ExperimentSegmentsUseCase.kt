/*
 * Combines the client's forced-segment map, which maps experiment names to segment indices, with
 * the experiments fetched from the repository. Each forced entry is classified as excluded,
 * invalid-segment or detailed, and every fetched experiment that has no forced entry is then
 * appended as not segmented. Forcing a new map is passed straight to the repository. Repository
 * errors are returned unchanged as Either.Error.
 */
package evdaro

import app.oracle.api.OracleClient
import base.functional.Either
import com.dormevan.base.networking.NetworkError
import com.dormevan.oracle.api.ErrorResponse
import com.dormevan.oracle.api.OracleService
import model.Experiment
import model.SegmentInfo
import network.Result

internal class ExperimentSegmentsUseCase(
    private val settings: OracleClient,
) : ForcedSegmentApi {

    suspend fun experiments(
    ): Either<NetworkError<ErrorResponse>, List<Experiment>> {
        // Read before the fetch, so the result reflects the settings at call time.
        val forcedMap = settings.currentSettings.experiments

        return when (val experiments = settings.repository.fetchBrimeDexExperiments()) {
            is Result.ResultSuccess -> {
                val experimentList = experiments.value

                // The output order follows the forced map; a name that matches no fetched
                // experiment still yields an entry.
                val resolvedExperiments = forcedMap.map { (id, segmentId) ->
                    val experimentJsons = experimentList.filter { it.name == id }

                    // Segment at the forced index of the first matching experiment, if it exists
                    val segment = experimentJsons.map { experiment ->
                        experiment.segments.getOrNull(segmentId)
                    }.firstOrNull()

                    // The forced index is kept even when it is out of range: forcing index 3 on an
                    // experiment with two segments gives SegmentInfo(3, "Segment name
                    // unavailable").
                    val details = SegmentInfo(segmentId, segment?.name ?: "Segment name unavailable")

                    // Order matters here: an unknown name also leaves segment null, so the empty
                    // check must run first to report the entry as excluded rather than invalid.
                    when {
                        experimentJsons.isEmpty() -> Experiment.ExcludedExperiment(
                            id = id,
                            segment = details,
                        )

                        // Lists every segment of the first experiment with that name, indexed from
                        // 0, so the bad index can be shown next to the valid choices.
                        segment == null -> Experiment.InvalidSegment(
                            id = id,
                            segment = details,
                            allSegments = experiments.value.firstOrNull { it.name == id }
                                ?.segments?.mapIndexed { i, r -> SegmentInfo(i, r.name) }
                                .orEmpty(),
                        )

                        else -> Experiment.SegmentWithDetails(
                            id = id,
                            segment = details,
                            allSegments = experiments.value.find { it.name == id }
                                ?.segments?.mapIndexed { i, r -> SegmentInfo(i, r.name) }.orEmpty()
                        )
                    }
                }

                // Experiments without a forced entry keep their fetched order, and their segments
                // are indexed from 0.
                val notTargetedExperiments = experimentList
                    .filterNot {
                        forcedMap.containsKey(it.name)
                    }
                    .map { brimeDexExperiment ->
                        Experiment.NotSegmented(
                            brimeDexExperiment.name,
                            brimeDexExperiment.segments.mapIndexed { j, r -> SegmentInfo(j, r.name) },
                        )
                    }

                Either.Success(resolvedExperiments + notTargetedExperiments)
            }

            is Result.ResultError -> Either.Error(experiments.error)
        }
    }

    override suspend fun forceSegment(
        segments: Map<String, Int>,
    ): Either<NetworkError<ErrorResponse>, OracleService.OracleResponse> {
        return when (val response = settings.repository.forcedSegment(segments)) {
            is Result.ResultSuccess -> Either.Success(response.value)
            is Result.ResultError -> Either.Error(response.error)
        }
    }
}
