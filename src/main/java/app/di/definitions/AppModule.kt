/*
 * Registers the app's object graph with Koin: each line maps a type that callers ask for to a
 * lambda that builds it. Most lambdas hand the resolving scope and the call's parameters to a
 * separate definition function and cast the result; a few build their objects inline, such as the
 * Pico event database, the session DataStore and the billing store. `single` keeps one instance
 * per Koin container, `factory` builds a new one on every lookup, and `viewModel` ties the
 * instance to the requesting ViewModelStoreOwner. `bind` and `binds` add further lookup types for
 * the same instance. The module must be loaded by a Koin start that sets the Android context;
 * otherwise every lambda that calls androidContext() fails when it is first resolved.
 */
package app.di.definitions

import analytics2.EventListener
import analytics2.EventLogger
import analytics2.MediaSourceListener
import app.audio.ExoPlayerFactory
import app.audiomenu.AudioFileMenuViewModel
import app.changelog.ChangelogViewModel
import app.changelog.data.ChangelogProvider
import com.dormevan.splice.domain.AppConfiguration
import concurrency.DispatcherProvider
import concurrency.Dispatchers
import customersupport.CustomerSupport
import debugevents.DebugEventLogger
import app.edit.EditorActionListener
import app.edit.EditorActionsContract
import app.edit.PlaybackContract
import app.edit.TimelineEditorActions
import app.edit.TimelineEditorContract
import app.edit.TimelineView2
import app.editor.action2.EditorViewModel
import app.export.ui.ProjectExportSuccessViewModel
import app.export.ui.ProjectExportViewModel
import analytics.export.ExportAnalyticsTracker
import exportsettings.ProjectExportSettingsViewModel
import app.feedback.EmptyViewModel
import app.feedback.FeedbackViewModel
import app.feedback.LegalViewModel as FeedbackLegalViewModel
import focusmode.FocusModeViewModel
import app.fullscreenpreview.FullScreenPreviewViewModel
import ads.identity.Ramen
import ui.importedmusic.ImportedMusicViewModel
import inappreview.RatingService
import app.legal.OracleInitializer
import app.legal2.LegalDocuments
import app.legal3.LegalRepository
import app.log.IdRepository
import app.concierge.ids.CustomIdStore
import app.concierge.ids.ExternalIdStore
import app.concierge.ids.ExternalIdStoreImpl
import app.concierge.ids.InternalIdStore
import app.concierge.ids.InternalIdStoreImpl
import media.api.ClipThumbnailLoader
import media.api.MediaInfoReader
import app.media5.MediaAssetSource
import app.export.core.ItemMapper
import app.export.core.UseCaseExecutor
import app.media.SelectMediaViewModel as MediaPickerViewModel
import memo.NamePrefixProvider
import memo.VoiceMemoRepository
import app.monopoly.BillingStateFlows
import app.monopoly.BillingClientApi
import app.monopoly.BillingClientApiImpl
import app.monopoly.MonopolyRepositoryImpl
import app.monopoly.PurchaseActions
import app.storage2.PrefsStore
import concurrency.StandardDispatchers
import org.koin.android.ext.koin.androidContext
import music.navigation.MusicFragmentViewModel
import music.navigation.NavigationManager
import music.navigation.NavigationSink
import norvaria.NorvaRiaViewModel
import app.music.delegates.AudioFileListDelegate
import app.music.delegates.CatalogMusicDelegate
import app.music.details.MusicCollectionActionHandler
import app.music.details.MusicCollectionDetailsViewModel
import app.music.details.MusicViewModel
import music.MusicPlayerViewModel
import app.oracle.api.OracleClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import app.palette.PaletteItemsSource
import app.media4.PermissionChecker
import pico.EventManager
import preferences.Preferences
import app.di.processing.RecordingFetcher
import app.di.processing.RecordingLoader
import app.project.menu.ProjectMenuViewModel
import app.projects.ProjectListViewModel
import app.projectsettings.ProjectSettingsViewModel
import app.galnolor.GalnoLorViewModel
import app.domain.repository.ExportPathResolver
import reverse.media.ReverseMediaViewModel
import app.brimedex.BrimeDex
import app.brimedex.BrimeDexInstaller
import app.startup.AppSetupViewModel
import app.startup.LegalViewModel
import app.media4.ProgressiveLoader
import app.projects.repository.ProjectSaver
import domain.legal.ConfigStep
import domain.legal.InitStep
import domain.legal.LegalRequirementProvider
import domain.legal.ReleaseStep
import domain.legal.SyncStep
import memo.Clock
import app.music.usecases.SongListUseCase
import project.repository.SettingToggler
import app.support.SupportEmailLauncher
import app.setup2.SetupService
import analytics.tracking.AnalyticsEventTracker
import analytics.tracking.CrashlyticsLogger
import analytics.tracking.PicoEventTracker
import analytics.tracking.PicoMetricsLogger
import analytics.tracking.RatingRequestHandler
import app.tracks.MediaPlayer
import project.usecase.FileScanner
import project.usecase.ProjectTitleStore
import voicerecorder.VoiceRecorder
import config.BuildConfigProvider
import changelog.usecase.GetChangelogUseCase
import changelog.usecase.SaveChangelogVersionUseCase
import app.domain.repository.AssetSelectionSource
import app.project.source.RepositoryForwarder
import items.source.ItemSource
import androidx.room.Room
import app.remote.PicoEventStore
import app.remote.RemoteDataSource
import app.sync2.CollectionSource
import com.dormevan.pico.data.repository.internal.PicoEventDatabase
import analytics.SessionProvider
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import app.baseinfo.BaseInfoProvider
import app.baseinfo.PicoBaseInfoProvider
import app.crash.CrashRepositoryImpl
import app.crash2.CrashReportStoreImpl
import app.session.PicoSessionManagerImpl
import config.CrashManagerConfig
import crashmanager.CrashManagerImpl
import session.repository.SessionRepositoryImpl
import session.storage.SessionProtoSerializer
import session.storage.SessionStorageImpl
import java.util.Date
import app.domain.repository.ProjectDetailsLoader
import project.usecase.GetProjectDescriptionUseCaseImpl

/**
 * `module { }` only records these declarations. Each lambda runs later, the first time its type is
 * resolved, so a definition that throws fails at that get() call and not when the module is
 * loaded.
 */
val appModule = module {
    // `this` is the resolving Scope, which the definition can use for nested get() calls. `it` is
    // the ParametersHolder with any parametersOf values the caller passed, and it is empty
    // otherwise. The `as` cast is checked at run time, so a result that does not implement the
    // declared type fails with ClassCastException at resolution.
    single<DebugEventLogger> { CompleteDebugEventDefinition(this, it) as DebugEventLogger }
    single<Ramen> { RamenDefinition(this, it) as Ramen }
    single<EventManager> { PicoProviderDefinition(this, it) as EventManager }
    single<OracleClient> { OracleSingleFactory(this, it) as OracleClient }
    single<RatingService> { GimmeFiveProviderDefinition(this, it) as RatingService }
    single<CustomIdStore> { CustomIdStoreDefinition(this, it) as CustomIdStore }
    single<IdRepository> { ConciergeDefinition(this, it) as IdRepository }
    // The concierge's internal and external id stores.
    single<InternalIdStore> { InternalIdStoreImpl(androidContext()) }
    // InternalIdStoreImpl needs the application context, but ExternalIdStoreImpl is built with no
    // arguments. As singles, each is created on its first lookup and reused afterwards.
    single<ExternalIdStore> { ExternalIdStoreImpl() }
    // Caption fonts for the editor, fetched through the project list use case.
    single<ItemSource> { RepositoryForwarder(get()) }
    // Pico's event store, kept in its own database; a schema change drops the stored events.
    single<RemoteDataSource> {
        // The database is built inside this single's lambda, so there is one builder call and one
        // database per container, and only its DAO is passed on to PicoEventStore. The trailing
        // `bind CollectionSource::class` makes get<CollectionSource>() return this same store, so
        // PicoEventStore must implement both types.
        PicoEventStore(
            Room.databaseBuilder(androidContext(), PicoEventDatabase::class.java, "pico_database")
                .fallbackToDestructiveMigration()
                .build()
                .picoEventDao()
        )
    } bind CollectionSource::class
    // Pico's base info: the session manager's current (or last stored) session, stamped now.
    single<SessionProvider> {
        // The constructor takes, in order, a session repository over a proto DataStore file, a
        // crash manager backed by a context-based report store, a lambda that makes a new Date on
        // each call, and one dependency resolved by type. Creating the DataStore inside a single
        // keeps one instance per container for "pico_session.pb". DataStore rejects two active
        // instances on the same file.
        PicoSessionManagerImpl(
            SessionRepositoryImpl(
                SessionStorageImpl(
                    DataStoreFactory.create(
                        serializer = SessionProtoSerializer,
                        produceFile = { androidContext().dataStoreFile("pico_session.pb") }
                    )
                )
            ),
            CrashManagerImpl(CrashRepositoryImpl(CrashReportStoreImpl(androidContext())), CrashManagerConfig()),
            { Date() },
            get()
        )
    }
    // The `{ Date() }` lambda is evaluated each time the provider calls it, so each timestamp
    // reflects the moment of use, not the moment of registration. The get() is resolved from
    // PicoBaseInfoProvider's first parameter type.
    single<BaseInfoProvider> { PicoBaseInfoProvider(get(), { Date() }) }
    single<CustomerSupport> { CustomerSupportDefinition(this, it) as CustomerSupport }
    single<BillingStateFlows> { MonopolyDefinition(this, it) as BillingStateFlows }
    // Monopoly's billing client and purchase store. The billing client is the library's stand-in,
    // which reports no purchases, so the app stays unpaid; the purchase checks still run.
    single<BillingClientApi> { BillingClientApiImpl() }
    // The store is built with StandardDispatchers.io directly and not through the Dispatchers
    // binding declared further down. Swapping that binding, for example in tests, therefore does
    // not change the dispatcher this purchase store uses.
    single<PurchaseActions> {
        MonopolyRepositoryImpl(PrefsStore("MONOPOLY", androidContext(), useCache = false, dispatcher = StandardDispatchers.io))
    }
    single<SetupService> { TheirsDefinition(this, it) as SetupService }
    single<BrimeDexInstaller> { BrimeDexInstallerDefinition(this, it) as BrimeDexInstaller }
    single<LegalRepository> { LegalConfigDefinition(this, it) as LegalRepository }
    single<BrimeDex> { ServicesModuleDefinition(this, it) as BrimeDex }
    single<LegalDocuments> { LegalRequirementsManagerDefinition(this, it) as LegalDocuments }
    single<RecordingFetcher> { ProjectServiceDefinition(this, it) as RecordingFetcher }
    // The secondary binding makes get<RecordingLoader>() return the same object as
    // get<OracleInitializer>(). The definition's result must implement both types, or the
    // RecordingLoader lookup fails.
    single<OracleInitializer> { ProjectStoreDefinition(this, it) as OracleInitializer } bind RecordingLoader::class

    // This logger and the five trackers below each add EventListener as a secondary type.
    // Resolving all EventListener bindings with getAll therefore yields these six singletons, and
    // it creates any that were not built yet.
    single<PicoMetricsLogger> { EditorConfigDefinition(this, it) as PicoMetricsLogger } bind EventListener::class

    single<AnalyticsEventTracker> { BundleDefinition(this, it) as AnalyticsEventTracker } bind EventListener::class

    single<RatingRequestHandler> { ConfigDefinition(this, it) as RatingRequestHandler } bind EventListener::class

    // `binds arrayOf(...)` adds two secondary types at once. This logger is the only definition in
    // the module that can also be looked up as MediaSourceListener.
    single<CrashlyticsLogger> { CrashlyticsDefinition(this, it) as CrashlyticsLogger } binds arrayOf(EventListener::class, MediaSourceListener::class)

    single<PicoEventTracker> { MetricsConfigDefinition(this, it) as PicoEventTracker } bind EventListener::class

    single<ExportAnalyticsTracker> { AnalyticsDefinition(this, it) as ExportAnalyticsTracker } bind EventListener::class

    // EventLogger has no secondary type, so it is reachable only as EventLogger and is not among
    // the EventListener bindings above.
    single<EventLogger> { SettingsDefinition(this, it) as EventLogger }
    // The project loader PicoMetricsLogger looks up for its export metrics.
    single<ProjectDetailsLoader> { GetProjectDescriptionUseCaseImpl(get(), get(), get(), get()) }

    // Dispatchers extends DispatcherProvider; the secondary type lets constructors that take the
    // plain provider resolve the same instance.
    single<Dispatchers> { NoOpSingleFactory(this, it) as Dispatchers } bind DispatcherProvider::class
    // These singles are built only on first lookup, and each keeps that first instance for the
    // container's lifetime.
    single<AppConfiguration> { StartupRamenFactory(this, it) as AppConfiguration }
    single<ProjectTitleStore> { ContentResolverSingleFactory(this, it) as ProjectTitleStore }
    single<FileScanner> { ContextSingleFactory(this, it) as FileScanner }
    single<ExoPlayerFactory> { AudioEngineSingleFactory(this, it) as ExoPlayerFactory }
    single<MediaPlayer> { MediaRepositorySingleFactory(this, it) as MediaPlayer }

    // From here each `factory` lookup runs its lambda again and returns a new object. Callers do
    // not share these instances, so any state that must be shared has to live in a single they
    // resolve.
    factory<MediaAssetSource> { FactoryContentResolverFactory(this, it) as MediaAssetSource }
    factory<UseCaseExecutor> { LoadAssetsUseCaseDefinition(this, it) as UseCaseExecutor }
    factory<ItemMapper> { AssetFilterDefinition(this, it) as ItemMapper }
    factory<PlaybackContract> { ProjectRepositoryDefinition(this, it) as PlaybackContract }
    // TimelineEditorContract, EditorActionListener and TimelineView2 are separate factories. Two
    // lookups, even from the same caller, return distinct objects.
    factory<TimelineEditorContract> { ProjectEditorDefinition(this, it) as TimelineEditorContract }
    factory<EditorActionListener> { ProjectEditorFactory(this, it) as EditorActionListener }
    factory<TimelineView2> { TimelineFactoryDefinition(this, it) as TimelineView2 }
    // This factory is registered only under the qualifier named<ExportPathResolver>(); a plain
    // get<NamePrefixProvider>() without that qualifier does not resolve it.
    factory<NamePrefixProvider>(named<ExportPathResolver>()) { VoiceRecordingDefinition(this, it) as NamePrefixProvider }
    // Like its neighbours, this factory is unqualified, unlike the NamePrefixProvider registration
    // just above it.
    factory<TimelineEditorActions> { TimelinePresenterDefinition(this, it) as TimelineEditorActions }
    factory<EditorActionsContract> { EditorActionsContractDefinition(this, it) as EditorActionsContract }

    // The changelog group mixes lifetimes. SupportEmailLauncher, ChangelogProvider and
    // BuildConfigProvider are singles, while the toggler, song-list and changelog use cases are
    // rebuilt on each lookup.
    single<SupportEmailLauncher> { AppSettingsServiceDefinition(this, it) as SupportEmailLauncher }
    single<ChangelogProvider> { FileStorageDefinition(this, it) as ChangelogProvider }
    factory<SettingToggler> { ShouldShowChangelogDefinition(this, it) as SettingToggler }
    factory<SongListUseCase> { ChangelogProcessorDefinition(this, it) as SongListUseCase }
    single<BuildConfigProvider> { BuildConfigProviderDefinition(this, it) as BuildConfigProvider }
    // A new GetChangelogUseCase is built per lookup, and the same holds for
    // SaveChangelogVersionUseCase on the next line.
    factory<GetChangelogUseCase> { GetChangelogUseCaseDefinition(this, it) as GetChangelogUseCase }
    factory<SaveChangelogVersionUseCase> { SaveChangelogVersionUseCaseDefinition(this, it) as SaveChangelogVersionUseCase }
    factory<AssetSelectionSource> { AssetSelectionSourceDefinition(this, it) as AssetSelectionSource }
    // The media and storage singles below are each created once, on their first lookup, and then
    // reused by every caller.
    single<VoiceMemoRepository> { EmptyServiceDefinition(this, it) as VoiceMemoRepository }
    single<MediaInfoReader> { MediaMetadataDefinition(this, it) as MediaInfoReader }
    single<PaletteItemsSource> { ImageCacheDefinition(this, it) as PaletteItemsSource }
    single<ClipThumbnailLoader> { BlankAssetsDefinition(this, it) as ClipThumbnailLoader }
    single<VoiceRecorder> { RecordedFilesRepositoryDefinition(this, it) as VoiceRecorder }
    single<Preferences> { FileRepositoryDefinition(this, it) as Preferences }

    // The use cases of the startup and legal screens: factories, so each view model gets its own.
    single<Clock> { SystemClockDefinition(this, it) as Clock }
    // ProgressiveLoader and ProjectSaver are factories, while Clock above is a single, so every
    // use-case instance built here can resolve the same Clock.
    factory<ProgressiveLoader> { AppSetupUseCaseDefinition(this, it) as ProgressiveLoader }
    factory<ProjectSaver> { RefreshSongsDefinition(this, it) as ProjectSaver }
    // The four step types are registered separately, so each is looked up by its own interface. A
    // new instance is built on every lookup.
    factory<InitStep> { TosRequirementDefinition(this, it) as InitStep }
    factory<ReleaseStep> { PrivacyRequirementDefinition(this, it) as ReleaseStep }
    factory<SyncStep> { AgeRequirementDefinition(this, it) as SyncStep }
    factory<ConfigStep> { MarketingRequirementDefinition(this, it) as ConfigStep }
    // LegalRequirementProvider is also a factory, so each lookup yields a new provider object.
    factory<LegalRequirementProvider> { CheckLegalRequirementsDefinition(this, it) as LegalRequirementProvider }

    // A `viewModel` instance is kept in the requesting owner's ViewModelStore. The same owner gets
    // it back until that store is cleared, and a different owner gets its own. Parameters passed
    // with the first lookup are the only ones the instance is built with.
    viewModel<AppSetupViewModel> { MusicViewModelDefinition(this, it) as AppSetupViewModel }
    viewModel<LegalViewModel> { LegalViewModelDefinition(this, it) as LegalViewModel }
    viewModel<ProjectSettingsViewModel> { ThreeDependencyViewModelFactory(this, it) as ProjectSettingsViewModel }
    viewModel<FeedbackLegalViewModel> { DashboardViewModelFactory(this, it) as FeedbackLegalViewModel }
    viewModel<FeedbackViewModel> { EmptyViewModelFactory(this, it) as FeedbackViewModel }
    // EditorViewModel uses ProjectViewModelDefinition2, and MusicViewModel further down uses
    // ProjectViewModelDefinition. These are two different definitions, so changing one does not
    // affect the other.
    viewModel<EditorViewModel> { ProjectViewModelDefinition2(this, it) as EditorViewModel }
    viewModel<FullScreenPreviewViewModel> { TimelineViewModelDefinition(this, it) as FullScreenPreviewViewModel }
    // PermissionChecker is declared among the view models but as a single. It lives as long as the
    // container, not a screen, and every view model that resolves it shares one instance.
    single<PermissionChecker> { TimelineServiceDefinition(this, it) as PermissionChecker }
    viewModel<ProjectExportSettingsViewModel> { ProjectExportSettingsViewModelDefinition(this, it) as ProjectExportSettingsViewModel }
    viewModel<ProjectExportViewModel> { ExportViewModelDefinition(this, it) as ProjectExportViewModel }
    viewModel<ProjectExportSuccessViewModel> { ProjectPathViewModelDefinition(this, it) as ProjectExportSuccessViewModel }
    // ProjectListViewModel is scoped to its owner like the other view models, so reopening the
    // owner after its store is cleared builds a new one.
    viewModel<ProjectListViewModel> { OnboardingViewModelDefinition(this, it) as ProjectListViewModel }
    viewModel<EmptyViewModel> { EmptyViewModelDefinition(this, it) as EmptyViewModel }
    viewModel<MediaPickerViewModel> { MediaPickerViewModelDefinition(this, it) as MediaPickerViewModel }
    viewModel<ProjectMenuViewModel> { ProjectDetailViewModelDefinition(this, it) as ProjectMenuViewModel }
    // These two delegates are factories. Each view model that resolves one gets its own delegate,
    // not one shared with other screens.
    factory<CatalogMusicDelegate> { ProjectFactoryDefinition(this, it) as CatalogMusicDelegate }
    factory<AudioFileListDelegate> { TriggerViewModelDefinition(this, it) as AudioFileListDelegate }
    viewModel<MusicViewModel> { ProjectViewModelDefinition(this, it) as MusicViewModel }
    viewModel<MusicCollectionDetailsViewModel> { CollectionViewModelDefinition(this, it) as MusicCollectionDetailsViewModel }
    viewModel<AudioFileMenuViewModel> { AudioFileViewModelFactory(this, it) as AudioFileMenuViewModel }
    viewModel<GalnoLorViewModel> { TimelineViewModelFactory(this, it) as GalnoLorViewModel }
    viewModel<ChangelogViewModel> { ChangelogViewModelFactory(this, it) as ChangelogViewModel }
    // MusicCollectionActionHandler is registered with `viewModel`, so it follows owner-scoped
    // ViewModel lifetime even though its name reads as a handler.
    viewModel<MusicCollectionActionHandler> { PlainViewModelFactory(this, it) as MusicCollectionActionHandler }
    viewModel<FocusModeViewModel> { TextEditorViewModelFactory(this, it) as FocusModeViewModel }
    viewModel<ReverseMediaViewModel> { ReverseMediaViewModelFactory(this, it) as ReverseMediaViewModel }
    // The secondary binding means a caller holding NavigationSink and one holding
    // NavigationManager get the same single instance. The definition's result must implement both
    // types.
    single<NavigationManager> { SimpleSingletonDefinition(this, it) as NavigationManager } bind NavigationSink::class

    // MusicFragmentViewModel and the three view models after it are owner-scoped. They can resolve
    // the shared NavigationManager single declared above.
    viewModel<MusicFragmentViewModel> { WrapperViewModelDefinition(this, it) as MusicFragmentViewModel }
    viewModel<ImportedMusicViewModel> { ImportedMusicViewModelDefinition(this, it) as ImportedMusicViewModel }
    viewModel<NorvaRiaViewModel> { NorvaRiaViewModelDefinition(this, it) as NorvaRiaViewModel }
    // MusicPlayerViewModel is the last registration. Where a declaration sits in this block does
    // not affect when it is built, which happens only when the type is first resolved.
    viewModel<MusicPlayerViewModel> { MusicPlayerViewModelDefinition(this, it) as MusicPlayerViewModel }
}
