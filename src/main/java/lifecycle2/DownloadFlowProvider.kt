package lifecycle2

import activitytracking.ActivityState
import app.oracle.api.SetupFlowProvider
import fr.l_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class DownloadFlowProvider(
    appLifecycleObserver: ActivityState,
) : SetupFlowProvider {
    /**
     * Only true emissions from observeStopped pass, and each becomes Unit so consumers get a bare
     * signal.
     */
    private val downloadFlow: Flow<Unit> =
        l_2(appLifecycleObserver.observeStopped().filter { it }, 1)
            .map { }

    override fun flow(): Flow<Unit> = downloadFlow

}
