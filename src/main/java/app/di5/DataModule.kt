/*
 * Declares the Koin module that wires the data layer: the Room database, DataStores, repositories,
 * file sources and serializer providers, each bound to the interface callers request. Almost every
 * entry is a single, which Koin builds on first request and then reuses; the four LocalSyncStore
 * cleanup entries are factories instead. Several interfaces have more than one binding, told apart
 * only by a named qualifier, so callers must ask with the same string or entity-type qualifier.
 */
package app.di5

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.network.FileOutputStreamFactory
import app.network.UrlInputStreamFactory
import app.source.AssetLoader
import app.sync.SyncApi
import app.tracks.ExportRepository
import fontdata.FontsConfigProvider
import usecase.api.ProjectListUseCase
import app.di.processing.RecordingLoader
import com.dormevan.splice.data.music.entities.AudioFileEntity
import com.dormevan.splice.data.timeline.SpliceDatabase
import com.dormevan.splice.data.timeline.entities.ProjectDescriptionEntity
import com.dormevan.splice.data.timeline.entities.ProjectPreferencesEntity
import data.store.SerializerProvider
import music.remote.EclipsApi
import music.remote.EclipsDataSource
import datastore2.SpliceDataStore as DataStoreImplSource
import splice.sync.LocalSyncStore
import splice.sync.RemoteSessionSource
import splice.sync.RemoteValueSource
import app.files.FileCleanupAppInitializer
import media.repository.MediaItemRepository
import music.repository.MusicRepository
import music.repository.AudioFilesRepository
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import project.io.ProjectLoader
import splice.data.EntryChecker
import splice.data.EntryRepository
import splice.data.ItemRepository
import app.storage.UuidGenerator

object DataModule {

    val module = module {
        // As a single, the Room database is built once per Koin container, and every dependent
        // that resolves SpliceDatabase shares that one instance.
        single<SpliceDatabase>(definition = SpliceDatabaseFactory)

        // Also exposed as RecordingLoader, a type the cleanup initializer binds too.
        // getAll of that type yields both, as app setup steps.
        single<DbInitializer>(definition = DbInitializerFactory) bind RecordingLoader::class

        single<EclipsDataSource>(definition = ServiceRepositoryDefinition)

        single<EclipsApi>(definition = ServiceApiDefinition)

        //Data Store
        single<DataStore<*>>(named("eclips-datastore-catalog"), definition = CatalogStoreDefinition)
        // The catalog, favorites and recently-used stores all share the declared type
        // DataStore<*>, so the string qualifier is the only thing that tells them apart and each
        // lookup must pass the matching name.
        single<DataStore<*>>(named("eclips-datastore-favorites"), definition = FavoritesStoreDefinition)
        single<DataStore<*>>(named("eclips-datastore-recently-used"), definition = RecentlyUsedStoreDefinition)

        // Koin keys definitions by class without type arguments, so this unqualified entry is what
        // an unqualified get of DataStore<Preferences> returns, as in CatalogStoreFactory; the
        // named DataStore<*> entries stay separate.
        single<DataStore<Preferences>>(definition = DataStoreFactory)
        single<DataStoreImplSource>(definition = CatalogStoreFactory)
        single<EntryChecker>(definition = DispatcherRepositoryDefinition)
        single<ProjectLoader>(definition = SpliceDatabaseRDaoDefinition)
        single<AssetLoader>(definition = SpliceDatabaseSDaoDefinition)
        single<MediaItemRepository>(definition = SpliceDatabaseQDaoDefinition)
        single<ItemRepository>(definition = ProjectRepositoryDefinition)
        single<EntryRepository>(definition = ProjectPreferencesRepositoryDefinition)
        single<AudioFilesRepository>(definition = AudioFileRepositoryDefinition)

        single<MusicRepository>(definition = DataStoreCatalogDefinition)
        single<FontsConfigProvider>(definition = AssetsRepositoryDefinition)

        single<ProjectListUseCase>(definition = AssetsStoreDefinition)
        // These two RemoteSessionSource bindings differ only by name: emporium gets an
        // EclipsSource rooted at emporium_content, and eclips gets a ValidatedEclipsSource rooted
        // at eclips_content.
        single<RemoteSessionSource>(
            named("emporium-files-repository"),
            definition = EmporiumFilesRepositoryFactory
        )
        single<RemoteSessionSource>(
            named("eclips-files-repository"),
            definition = EclipsFilesRepositoryFactory
        )

        single<UrlInputStreamFactory>(definition = ProjectRepositoryFactory)

        single<FileOutputStreamFactory>(definition = NoopRepositoryFactory)

        single<ExportRepository>(definition = TimelineRepositoryFactory)

        single<SyncApi>(definition = ContentCoordinatorFactory)

        // The three SerializerProvider singles are qualified by entity type because generics are
        // erased at runtime; without the qualifiers, all three would share one key and clash.
        single<SerializerProvider<ProjectDescriptionEntity>>(
            named<ProjectDescriptionEntity>(),
            definition = ProjectDescriptionStoreFactory
        )
        single<SerializerProvider<ProjectPreferencesEntity>>(
            named<ProjectPreferencesEntity>(),
            definition = ProjectPreferencesStoreFactory
        )

        single<SerializerProvider<AudioFileEntity>>(
            named<AudioFileEntity>(),
            definition = AudioFileStoreFactory
        )

        single<UuidGenerator>(definition = UuidGeneratorDefinition)
        single<RemoteValueSource>(named("reversed-files-repository"), definition = ReversedMediaStorage)

        single<RemoteValueSource>(named("recorded-files-repository"), definition = VoiceRecordingStorage)
        single<FileCleanupAppInitializer>(definition = CleanupWorkersFactory) bind RecordingLoader::class
        // These four are factories rather than singles, so each lookup with one of these names
        // builds a new LocalSyncStore instead of reusing an existing one.
        factory<LocalSyncStore>(named("voice-recording-cleanup"), definition = RecordedFilesRepositoryFactory)
        factory<LocalSyncStore>(named("reversed-media-cleanup"), definition = ReversedFilesRepositoryDefinition)
        factory<LocalSyncStore>(named("emporium-cleanup"), definition = EmporiumFilesRepositoryDefinition)
        factory<LocalSyncStore>(named("eclips-cleanup"), definition = EclipsFilesRepositoryDefinition)
    }

}
