/*
 * Assembles the debug event pipeline and returns the RalvoLixImpl that records events into it.
 * Events go from RalvoLixImpl into a Room-backed DebugEventQueue. A PeriodicDaemonImpl started
 * here drives an EventProcessor over that same queue, and the processor also holds the
 * DataStore-backed event data, session info and a Retrofit-based network client. The database,
 * queue, DataStore and daemon are built anew on each call, so this definition is meant to be
 * resolved once.
 */
package app.di.definitions

import androidx.datastore.core.DataStoreFactory
import androidx.room.Room
import app.coroutines.impl.PeriodicDaemonImpl
import app.debugevents.DebugEventDao
import app.debugevents.DebugEventQueue
import app.ralvolix.DeviceInfoCollector
import app.ralvolix.RalvoLixImpl
import app.ralvolix.network.NetworkInterfaceImpl
import backoff.ExponentialBackoff
import com.dormevan.pico.util.doubleAdapter as BS_NUMBER_JSON_SERIALIZATION_ADAPTER
import com.dormevan.ralvolix.data.storageManager.internal.CompleteDebugEventDatabase
import com.dormevan.ralvolix.domain.entities.CompleteDebugEvent
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import concurrency.DispatchersHolder
import concurrency.StandardDispatchers
import datastore.DataStoreFileProvider
import datastore.InitialDataProvider
import debugevents.DebugEventConverter
import debugevents.DefaultValueSupplier
import debugevents.EmptyListMapper
import debugevents.RandomIdSupplier
import debugevents.SegmentedEventConverter
import eventdata.DebugEventDataSerializer
import eventdata.DebugEventDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.OkHttpClient
import ralvolix.network2.RalvoLixApiService
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import session.SessionInfoProvider
import time.TimestampProvider
import upload.EventProcessor
import upload.ProcessingSchedule

internal object CompleteDebugEventDefinition : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        val resolveAndroidContext = p1.androidContext()
        val emptyListMapper = EmptyListMapper
        val deviceInfoProvider = DeviceInfoCollector(resolveAndroidContext)
        // Room keeps CompleteDebugEventDatabase under the name ralvolix_database, so changing this
        // name starts from an empty store.
        val databaseBuilder = Room.databaseBuilder(resolveAndroidContext, CompleteDebugEventDatabase::class.java, "ralvolix_database")
        // A schema change drops the stored events instead of migrating them.
        databaseBuilder.fallbackToDestructiveMigration()
        val debugEventDao: DebugEventDao = databaseBuilder.build().debugEventDao()
        val localQueue = DebugEventQueue(debugEventDao, 10000L, 1000L, TimestampProvider)
        val sessionInfoProvider = SessionInfoProvider
        val produceFile = DataStoreFileProvider(resolveAndroidContext)
        // The DataStore gets its own IO scope with a SupervisorJob, so one failing child coroutine
        // does not cancel the others; nothing shown here cancels this scope.
        val dataStoreScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        // With corruptionHandler null, a corrupt file surfaces as a read exception instead of
        // being replaced. DataStore allows only one active instance per file in a process, so a
        // second resolution of this definition would fail.
        val singleProcessDataStore = DataStoreFactory.create(
            serializer = DebugEventDataSerializer,
            corruptionHandler = null,
            migrations = emptyList(),
            scope = dataStoreScope,
            produceFile = produceFile,
        )
        val eventDataStore = DebugEventDataStore(singleProcessDataStore, InitialDataProvider)
        // The base URL is read from the ralvolix.base.url system property, with a fixed host used
        // when it is unset; Retrofit throws if a URL with a path does not end in a slash. The
        // imported number adapter is consulted before the reflective Kotlin adapter factory, and
        // the converter parses leniently.
        val apiService = Retrofit.Builder()
            .baseUrl(System.getProperty("ralvolix.base.url") ?: "https://telemetry.example")
            .client(OkHttpClient.Builder().build())
            .addConverterFactory(
                MoshiConverterFactory.create(
                    Moshi.Builder()
                        .add(BS_NUMBER_JSON_SERIALIZATION_ADAPTER)
                        .add(KotlinJsonAdapterFactory())
                        .build()
                ).asLenient()
            )
            .build()
            .create(RalvoLixApiService::class.java)
        val networkClient = NetworkInterfaceImpl("YOUR_APP_ID", apiService)
        val retryBackoff = ExponentialBackoff(2000L, 7200000L, 2.0)
        val schedule = ProcessingSchedule(5000L, retryBackoff)
        // The same StandardDispatchers object drives the daemon and is wrapped in
        // DispatchersHolder for RalvoLixImpl.
        val eventEmitter = StandardDispatchers
        val processor = EventProcessor(localQueue, 100, emptyListMapper, eventDataStore, sessionInfoProvider, networkClient)
        // Processes the queued debug events periodically in the background.
        PeriodicDaemonImpl(schedule, eventEmitter, processor).start()
        // localQueue and emptyListMapper are the same instances given to the processor, so
        // RalvoLixImpl and the daemon work on one queue.
        return RalvoLixImpl(RandomIdSupplier, DefaultValueSupplier, deviceInfoProvider, SegmentedEventConverter(DebugEventConverter(CompleteDebugEvent.Companion)), localQueue, emptyListMapper, DispatchersHolder(eventEmitter))
    }
}
