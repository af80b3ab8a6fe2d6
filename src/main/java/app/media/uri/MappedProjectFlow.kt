/*
 * Turns each upstream list of ProjectWithTimeline into a list of ProjectDescription2 by calling
 * buildTimeline with the owner's inputDescriptionFactory on every entry. Each attempt is caught,
 * passed through the owner's retryResult and logged with the owner's logger. One list is emitted
 * per upstream list.
 */
package app.media.uri

import app.clip.ProjectDescription2
import base.functional.getOrNull
import base.functional.runCatching
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.timeline2.ProjectWithTimeline
import app.timeline.log

class MappedProjectFlow(
    private val upstream: Flow<List<ProjectWithTimeline>>,
    private val owner: ProjectRepositoryImpl
) : Flow<List<ProjectDescription2>> {

    override suspend fun collect(collector: FlowCollector<List<ProjectDescription2>>) {
        upstream.collect {
            val list = mutableListOf<ProjectDescription2>()

            // Entries whose result gives null from getOrNull are skipped, so the emitted list can
            // be shorter than the input or even empty.
            it.forEach { raw ->
                owner.retryResult(base.functional.runCatching { raw.buildTimeline(owner.inputDescriptionFactory) })
                    .also { it.log(owner.logger) }
                    .getOrNull()
                    ?.let { list.add(it) }
            }

            collector.emit(list)
        }
    }
}
