package app.di.definitions

import analytics2.EventListener
import analytics2.EventLogger
import analytics2.MediaSourceListener
import app.audio.ExoPlayerFactory
import app.audiomenu.AudioFileMenuViewModel
import app.changelog.ChangelogViewModel
import app.changelog.data.ChangelogProvider
import com.dormevan.splice.domain.AppConfiguration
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
import inappreview.InAppReviewProvider
import app.legal.OracleInitializer
import app.legal2.LegalDocuments
import app.legal3.LegalRepository
import app.log.IdRepository
import media.api.ClipThumbnailLoader
import media.api.MediaInfoReader
import app.media5.MediaAssetSource
import mediapicker.MediaPickerViewModel
import memo.VoiceMemoRecorder
import memo.VoiceMemoRepository
import app.monopoly.BillingStateFlows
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
import app.project.menu.ProjectMenuViewModelState
import app.projects.ProjectListViewModel
import app.projectsettings.ProjectSettingsViewModel
import app.galnolor.GalnoLorViewModel
import app.domain.repository.ExportPathResolver
import reverse.media.ReverseMediaViewModel
import app.brimedex.BrimeDex
import app.brimedex.BrimeDexInstaller
import app.startup.AppSetupViewModel
import app.startup.LegalViewModel
import app.support.SupportEmailLauncher
import theirs.Theirs
import analytics.tracking.AnalyticsEventTracker
import analytics.tracking.CrashlyticsLogger
import analytics.tracking.PicoEventTracker
import analytics.tracking.PicoMetricsLogger
import analytics.tracking.RatingRequestHandler
import app.tracks.MediaPlayer
import project.usecase.FileScanner
import project.usecase.ProjectTitleStore
import voicerecorder.VoiceRecorder

/**
 * Definitions here are resolved lazily by Koin: a single is built on first lookup and then shared
 * for the life of the container, not when this module is loaded.
 */
val appModule = module {
    // Each lambda passes its ParametersHolder straight to the definition, so parametersOf values
    // given at the call site reach the factory unchanged, and a lookup with no parameters passes
    // an empty holder.
    single<DebugEventLogger> { CompleteDebugEventDefinition.create(it) }
    single<Ramen> { RamenDefinition.create(it) }
    single<EventManager> { PicoProviderDefinition.create(it) }
    single<OracleClient> { OracleSingleFactory.instance.create(it) }
    single<InAppReviewProvider> { GimmeFiveProviderDefinition.create(it) }
    single<IdRepository> { ConciergeDefinition.create(it) }
    single<CustomerSupport> { CustomerSupportDefinition.create(it) }
    single<BillingStateFlows> { MonopolyDefinition.create(it) }
    single<Theirs> { TheirsDefinition.instance.create(it) }
    single<BrimeDexInstaller> { BrimeDexInstallerDefinition.instance.create(it) }
    single<LegalRepository> { LegalConfigDefinition.instance.create(it) }
    single<BrimeDex> { ServicesModuleDefinition.instance.create(it) }
    single<LegalDocuments> { LegalDocumentsDefinition.instance.create(it) }
    single<RecordingFetcher> { ProjectServiceDefinition.instance.create(it) }
    // The bound type resolves to this same OracleInitializer instance, not a second object, so
    // both lookups share its state.
    single<OracleInitializer> { ProjectStoreDefinition.create(it) } bind RecordingLoader::class

    // Several singles below bind EventListener as a secondary type, so there are several
    // candidates for that type; getAll<EventListener>() collects each of them, and each one is the
    // same instance as its primary single.
    single<PicoMetricsLogger> { EditorConfigDefinition.create(it) } bind EventListener::class

    single<AnalyticsEventTracker> { BundleDefinition.create(it) } bind EventListener::class

    single<RatingRequestHandler> { ConfigDefinition.create(it) } bind EventListener::class

    // This single is the only one exposed as both EventListener and MediaSourceListener, so one
    // CrashlyticsLogger serves both roles.
    single<CrashlyticsLogger> { CrashlyticsDefinition.create(it) } binds arrayOf(EventListener::class, MediaSourceListener::class)

    single<PicoEventTracker> { MetricsConfigDefinition.create(it) } bind EventListener::class

    single<ExportAnalyticsTracker> { AnalyticsDefinition.create(it) } bind EventListener::class

    single<EventLogger> { SettingsDefinition.create(it) }

    single<Dispatchers> { NoOpSingleFactory.instance.create(it) }
    single<AppConfiguration> { StartupRamenFactory.instance.create(it) }
    single<ProjectTitleStore> { ContentResolverSingleFactory.instance.create(it) }
    single<FileScanner> { ContextSingleFactory.instance.create(it) }
    single<ExoPlayerFactory> { AudioEngineSingleFactory.instance.create(it) }
    single<MediaPlayer> { MediaRepositorySingleFactory.instance.create(it) }

    // Factories build a new instance on every lookup, so nothing held in these objects is shared
    // between callers.
    factory<MediaAssetSource> { FactoryContentResolverFactory.instance.create(it) }
    factory<PlaybackContract> { ProjectRepositoryDefinition.create(it) }
    factory<TimelineEditorContract> { ProjectEditorDefinition.create(it) }
    factory<EditorActionListener> { ProjectEditorFactory.instance.create(it) }
    factory<TimelineView2> { TimelineFactoryDefinition.instance.create(it) }
    // This factory is registered only under the qualifier named<ExportPathResolver>(); a plain
    // get<VoiceMemoRecorder>() without that qualifier does not resolve it.
    factory<VoiceMemoRecorder>(named<ExportPathResolver>()) { VoiceRecordingDefinition.instance.create(it) }
    factory<TimelineEditorActions> { TimelineEditorActionsDefinition.instance.create(it) }
    factory<EditorActionsContract> { EditorActionsContractDefinition.instance.create(it) }

    single<SupportEmailLauncher> { AppSettingsServiceDefinition.instance.create(it) }
    single<ChangelogProvider> { FileStorageDefinition.instance.create(it) }
    single<VoiceMemoRepository> { EmptyServiceDefinition.create(it) }
    single<MediaInfoReader> { MediaMetadataDefinition.create(it) }
    single<PaletteItemsSource> { ImageCacheDefinition.create(it) }
    single<ClipThumbnailLoader> { BlankAssetsDefinition.create(it) }
    single<VoiceRecorder> { RecordedFilesRepositoryDefinition.create(it) }
    single<Preferences> { FileRepositoryDefinition.create(it) }

    // Each viewModel definition yields one instance per ViewModelStoreOwner, kept across
    // configuration changes and cleared with that owner rather than shared app-wide.
    viewModel<AppSetupViewModel> { MusicViewModelDefinition.create(it) }
    viewModel<LegalViewModel> { LegalViewModelDefinition.create(it) }
    viewModel<ProjectSettingsViewModel> { ThreeDependencyViewModelFactory.instance.create(it) }
    viewModel<FeedbackLegalViewModel> { DashboardViewModelFactory.instance.create(it) }
    viewModel<FeedbackViewModel> { EmptyViewModelFactory.instance.create(it) }
    viewModel<EditorViewModel> { ProjectViewModelDefinition2.create(it) }
    viewModel<FullScreenPreviewViewModel> { TimelineViewModelDefinition.create(it) }
    // Unlike the viewModel entries around it, PermissionChecker is a single, so every screen gets
    // the same instance.
    single<PermissionChecker> { TimelineServiceDefinition.instance.create(it) }
    viewModel<ProjectExportSettingsViewModel> { ProjectExportSettingsViewModelDefinition.instance.create(it) }
    viewModel<ProjectExportViewModel> { ExportViewModelDefinition.instance.create(it) }
    viewModel<ProjectExportSuccessViewModel> { ProjectPathViewModelDefinition.instance.create(it) }
    viewModel<ProjectListViewModel> { OnboardingViewModelDefinition.instance.create(it) }
    viewModel<EmptyViewModel> { EmptyViewModelDefinition.instance.create(it) }
    viewModel<MediaPickerViewModel> { MediaPickerViewModelDefinition.instance.create(it) }
    viewModel<ProjectMenuViewModelState> { ProjectDetailViewModelDefinition.create(it) }
    // These two delegates are factories, so each view model that asks for one gets its own copy.
    factory<CatalogMusicDelegate> { ProjectFactoryDefinition.create(it) }
    factory<AudioFileListDelegate> { TriggerViewModelDefinition.create(it) }
    viewModel<MusicViewModel> { ProjectViewModelDefinition.create(it) }
    viewModel<MusicCollectionDetailsViewModel> { CollectionViewModelDefinition.create(it) }
    viewModel<AudioFileMenuViewModel> { AudioFileViewModelFactory.instance.create(it) }
    viewModel<GalnoLorViewModel> { TimelineViewModelFactory.instance.create(it) }
    viewModel<ChangelogViewModel> { ChangelogViewModelFactory.instance.create(it) }
    viewModel<MusicCollectionActionHandler> { PlainViewModelFactory.instance.create(it) }
    viewModel<FocusModeViewModel> { TextEditorViewModelFactory.instance.create(it) }
    viewModel<ReverseMediaViewModel> { ReverseMediaViewModelFactory.instance.create(it) }
    // NavigationManager and NavigationSink resolve to one shared instance, so events pushed
    // through the sink reach the same object the manager reads from.
    single<NavigationManager> { SimpleSingletonDefinition.create(it) } bind NavigationSink::class

    viewModel<MusicFragmentViewModel> { WrapperViewModelDefinition.create(it) }
    viewModel<ImportedMusicViewModel> { ImportedMusicViewModelDefinition.instance.create(it) }
    viewModel<NorvaRiaViewModel> { NorvaRiaViewModelDefinition.instance.create(it) }
    viewModel<MusicPlayerViewModel> { MusicPlayerViewModelDefinition.instance.create(it) }
}
