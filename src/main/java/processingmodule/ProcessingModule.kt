/*
 * Registers, in one Koin module, bindings from domain interfaces to objects built by the
 * app.di.processing factory functions. Every binding is a factory definition, so each injection
 * calls its factory again and gets a fresh object; nothing here is shared or cached. Each factory
 * receives the resolving scope and the parameters given at the injection site, and what it builds
 * from them is up to that factory. The module has to be loaded into Koin before any of these
 * interfaces can be injected.
 */
package processingmodule

import app.di.processing.ApplyTimelineUpdateFactory
import app.di.processing.DeleteSongByIdFactory
import app.di.processing.GetAllSongsFactory
import app.di.processing.GetAudioFileByIdFactory
import app.di.processing.GetSongsByCollectionIdFactory
import app.di.processing.ImportAudioFilesFactory
import app.di.processing.LoadAndPlayAudioFactory
import app.di.processing.PlayAudioFactory
import app.di.processing.RenameAudioFileFactory
import app.di.processing.StopAudioFactory
import app.di.processing.TogglePlaybackFactory
import app.di.processing.DraftRepositoryFactory
import app.di.processing.DuplicateProjectFactory
import app.di.processing.EclipsFilesRepositoryFactory
import app.di.processing.ExportFactory
import app.di.processing.ExportSizeEstimatorFactory
import app.di.processing.FileListFactory
import app.di.processing.GenerateVoiceRecordingNameFactory
import app.di.processing.GetProjectFactory
import app.di.processing.LoadProjectPreferencesFactory
import app.di.processing.LocalSourceFactory
import app.di.processing.MediaUriExistsFactory
import app.di.processing.PlaybackControllerFactory
import app.di.processing.PlaybackStateFactory
import app.di.processing.ProcessingPipelineFactory
import app.di.processing.ProjectFetcherFactory
import app.di.processing.RenameProjectFactory
import app.di.processing.SaveTimelineFactory
import app.di.processing.SyncSourceFactory
import app.di.processing.TranscriptionRepositoryFactory
import app.di.processing.UsageTrackerFactory
import app.domain.repository.CredentialStore
import app.domain.repository.ExportPathResolver
import app.domain.repository.MediaExporter
import app.domain.repository.MediaImporter
import app.domain.repository.ProjectClearer
import app.domain.repository.ProjectCreator
import app.domain.repository.ProjectExporter
import app.domain.repository.ProjectListSource
import app.domain.repository.ProjectLoader
import app.domain.repository.ProjectRenamer
import app.domain.repository.ProjectSaver
import app.domain.repository.SubscriptionChecker
import app.domain.repository.ThumbnailSource
import app.domain.repository.TimelineFactory
import app.domain.repository.TimelineRenderer
import app.domain.repository.TokenRefresher
import app.projects.repository.AudioFilesObserver
import app.projects.repository.PauseMusicPlayerUseCase
import app.projects.repository.PlayMusicPlayerUseCase
import app.projects.repository.ProjectDeleter
import app.projects.repository.ProjectExporter as MusicPlayerPreparer
import app.projects.repository.ProjectFetcher
import app.projects.repository.ProjectFlowProvider
import app.projects.repository.ProjectListFetcher
import app.projects.repository.ProjectListSaver
import app.projects.repository.ProjectRenamer as AudioFileRenamer
import app.projects.repository.ToggleMusicPlayerUseCase
import app.projects.repository.ProjectExistenceChecker
import app.projects.repository.ProjectKeyResolver
import app.projects.repository.ProjectListFlowProvider
import app.projects.repository.ReleaseMusicPlayerUseCase
import org.koin.dsl.module

/**
 * The project and audio-file use cases, each built by its factory in app.di.processing.
 */
object ProcessingModule {

    /**
     * The module value is built once, when ProcessingModule is first accessed; loading it only
     * registers the definitions, and no factory runs until its type is first injected.
     */
    val module = module {
        // Koin resolves by the interface in the type argument, not by the factory's name, so
        // asking for ProjectExistenceChecker runs DraftRepositoryFactory; the factory only has to
        // return that type.
        factory<ProjectExistenceChecker> { DraftRepositoryFactory(this, it) }
        factory<ProjectKeyResolver> { EclipsFilesRepositoryFactory(this, it) }
        factory<ProjectClearer> { ExportFactory(this, it) }
        factory<ProjectLoader> { FileListFactory(this, it) }
        factory<AudioFilesObserver> { LocalSourceFactory(this, it) }
        factory<MediaExporter> { PlaybackControllerFactory(this, it) }
        factory<ProjectListSource> { PlaybackStateFactory(this, it) }
        // This ProjectExporter is the app.domain.repository one. The app.projects.repository type
        // is imported as MusicPlayerPreparer, so the two are distinct Koin keys and binding one
        // does not replace the other.
        factory<ProjectExporter> { ProcessingPipelineFactory(this, it) }
        factory<ProjectListFlowProvider> { SyncSourceFactory(this, it) }
        factory<ReleaseMusicPlayerUseCase> { TranscriptionRepositoryFactory(this, it) }
        factory<TimelineFactory> { UsageTrackerFactory(this, it) }
        // Same split as ProjectExporter: this is the domain ProjectRenamer, and the music one is
        // bound separately as AudioFileRenamer.
        factory<ProjectRenamer> { RenameProjectFactory(this, it) }
        // CredentialStore and TokenRefresher are plain factories too, so two injection sites get
        // two separate instances; this module does not make them shared.
        factory<CredentialStore> { DuplicateProjectFactory(this, it) }
        factory<TokenRefresher> { ProjectFetcherFactory(this, it) }
        factory<ProjectSaver> { GetProjectFactory(this, it) }
        factory<TimelineRenderer> { ExportSizeEstimatorFactory(this, it) }
        factory<ThumbnailSource> { LoadProjectPreferencesFactory(this, it) }
        factory<MediaImporter> { SaveTimelineFactory(this, it) }
        factory<ProjectCreator> { ApplyTimelineUpdateFactory(this, it) }
        factory<ExportPathResolver> { GenerateVoiceRecordingNameFactory(this, it) }
        factory<SubscriptionChecker> { MediaUriExistsFactory(this, it) }
        // The music screens' player and audio-file use cases; the interfaces come from
        // app.projects.repository, two of them under the same names as the project use cases above.
        factory<MusicPlayerPreparer> { LoadAndPlayAudioFactory(this, it) }
        // The toggle, play and pause use cases are separate factory definitions, so those injected
        // in different places are separate objects, each built anew by its factory.
        factory<ToggleMusicPlayerUseCase> { TogglePlaybackFactory(this, it) }
        factory<PlayMusicPlayerUseCase> { PlayAudioFactory(this, it) }
        factory<PauseMusicPlayerUseCase> { StopAudioFactory(this, it) }
        factory<ProjectFlowProvider> { GetSongsByCollectionIdFactory(this, it) }
        factory<ProjectFetcher> { DeleteSongByIdFactory(this, it) }
        factory<ProjectListFetcher> { GetAllSongsFactory(this, it) }
        factory<AudioFileRenamer> { RenameAudioFileFactory(this, it) }
        factory<ProjectDeleter> { GetAudioFileByIdFactory(this, it) }
        // A caller that injects with parametersOf passes those values through it to the factory;
        // an injection without parameters hands over an empty holder.
        factory<ProjectListSaver> { ImportAudioFilesFactory(this, it) }
    }
}
