package lifecycle2

import activitytracking.ActivityState
import app.oracle.api.SetupFlowProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class DownloadFlowProvider(
    appLifecycleObserver: ActivityState,
) : SetupFlowProvider {
    /**
     * Only true emissions from observeForeground pass, the first of them skipped, and each becomes
     * Unit so consumers get a bare signal.
     */
    private val downloadFlow: Flow<Unit> =
        appLifecycleObserver.observeForeground().filter { it }.drop(1)
            .map { }

    override fun flow(): Flow<Unit> = downloadFlow

}
