/*
 * Walks one project through the list jobs (create, rename, copy, delete) using the program's own
 * Koin definitions over an in-memory Room SpliceDatabase. After each job it reads back every
 * stored project's name and clip count. The jobs are factories resolved anew on each get, all
 * sharing the singleton database, repository and dispatchers. Several bindings cast a program
 * definition to the type the graph looks up, and a cast like that can only fail when its binding
 * is first resolved.
 */
package projects

import analytics2.EventLogger
import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.clip.ProjectDescriptionFactory
import app.di.definitions.NoOpSingleFactory
import app.di.definitions.SettingsDefinition
import app.di.definitions.SystemClockDefinition
import app.di.processing.DuplicateProjectFactory
import app.di.processing.PlaybackControllerFactory
import app.di.processing.ProjectFetcherFactory
import app.di.processing.RenameProjectFactory
import app.di2.NoOpLoggerDefinition
import app.di2.UnitSetupDefinition
import app.di5.ProjectRepositoryDefinition
import app.di5.SpliceDatabaseRDaoDefinition
import app.domain.repository.CredentialStore
import app.domain.repository.MediaExporter
import app.domain.repository.ProjectRenamer
import app.domain.repository.TokenRefresher
import app.editor.model.ProjectSettings.AspectRatio
import app.editor.model.Renderable
import base.functional.Either
import com.dormevan.splice.data.timeline.SpliceDatabase
import concurrency.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import memo.Clock
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import project.io.ProjectLoader
import splice.data.CompositeLocalDataSource
import splice.data.ItemRepository

/** The project list jobs through the program's definitions, on an in-memory Room database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProjectsTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private val koin = koinApplication {
        androidContext(app)
        modules(module {
            // In memory, so every test instance, with its own Koin graph, starts with an empty
            // database.
            single<SpliceDatabase> { Room.inMemoryDatabaseBuilder(app, SpliceDatabase::class.java).build() }
            single<ProjectLoader>(definition = SpliceDatabaseRDaoDefinition)
            single<Dispatchers> { NoOpSingleFactory(this, it) as Dispatchers }
            single<EventLogger> { SettingsDefinition(this, it) as EventLogger }
            single<Clock> { SystemClockDefinition(this, it) as Clock }
            // One singleton answers lookups for Renderable and, through bind, for
            // ProjectDescriptionFactory.
            single<Renderable> { NoOpLoggerDefinition(this, it) as Renderable } bind ProjectDescriptionFactory::class
            single<CompositeLocalDataSource> { UnitSetupDefinition(this, it) as CompositeLocalDataSource }
            single<ItemRepository>(definition = ProjectRepositoryDefinition)
            // These are factory, not single, bindings: each get builds a new job object over the
            // shared singletons.
            factory<MediaExporter> { PlaybackControllerFactory(this, it) as MediaExporter }
            factory<ProjectRenamer> { RenameProjectFactory(this, it) }
            factory<CredentialStore> { DuplicateProjectFactory(this, it) }
            factory<TokenRefresher> { ProjectFetcherFactory(this, it) }
        })
    }.koin

    /**
     * Returns (name, clip count) pairs sorted by name, so no check depends on row order. The cast
     * fails the test if getItems doesn't succeed, and first() takes the list the flow emits first.
     */
    private fun stored(): List<Pair<String, Int>> = runBlocking {
        val items = (koin.get<ItemRepository>().getItems() as Either.Success).value.first()
        items.map { it.projectName to it.timeline.videoTrack.clips.size }.sortedBy { it.first }
    }

    @Test
    fun `a project is saved, renamed, duplicated and its original deleted`() = runBlocking {
        // Creates a project of one video path with the first aspect ratio. The returned id is what
        // the later jobs act on.
        val id = koin.get<MediaExporter>().exportMedia("Holiday", AspectRatio.values().first(), listOf("/sdcard/DCIM/a.mp4"), false)
        // One row, whose video track holds the single clip.
        assertEquals(listOf("Holiday" to 1), stored())

        // Saving the renamed project replaces the row; its clip must survive the cascade.
        assertEquals(Either.Success(Unit), koin.get<ProjectRenamer>().renameProject(id, "Beach"))
        assertEquals(listOf("Beach" to 1), stored())

        assertEquals(Either.Success(Unit), koin.get<CredentialStore>().saveCredentials(id, "Beach copy"))
        // The copy is named by saveCredentials' second argument and keeps its source's clip count;
        // the source stays in place.
        assertEquals(listOf("Beach" to 1, "Beach copy" to 1), stored())

        assertEquals(Either.Success(Unit), koin.get<TokenRefresher>().refreshToken(id))
        // refreshToken(id) removes the project with that id and leaves only the copy.
        assertEquals(listOf("Beach copy" to 1), stored())
    }
}
