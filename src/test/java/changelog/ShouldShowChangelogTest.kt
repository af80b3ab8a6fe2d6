/*
 * Checks, against the app's real dependency definitions, when the changelog should open: never on
 * a first run, once after the installed version rises, and not again once that version is saved.
 * An isolated Koin application supplies the store, version provider and use cases. Its singles
 * keep their state across calls within one test, while each get of a factory binding builds a new
 * use case over that shared state. Between calls the test changes the installed version through
 * Robolectric's package manager, so each decision reads the version reported at that moment.
 */
package changelog

import analytics2.EventLogger
import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.test.core.app.ApplicationProvider
import app.changelog.data.ChangelogProvider
import app.di.definitions.BuildConfigProviderDefinition
import app.di.definitions.ChangelogProcessorDefinition
import app.di.definitions.FileStorageDefinition
import app.di.definitions.SaveChangelogVersionUseCaseDefinition
import app.di.definitions.SettingsDefinition
import app.di.definitions.ShouldShowChangelogDefinition
import app.di5.CatalogStoreFactory
import app.di5.ContentCoordinatorFactory
import app.di5.DataStoreFactory
import app.music.usecases.SongListUseCase
import app.sync.SyncApi
import changelog.usecase.SaveChangelogVersionUseCase
import config.BuildConfigProvider
import datastore2.SpliceDataStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import project.repository.SettingToggler

/** Whether the project list opens the changelog, through the program's definitions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShouldShowChangelogTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Built with koinApplication rather than started globally, so nothing is registered in
     * GlobalContext and no stopKoin is needed. Each binding is produced by the named definition
     * function and cast to the type it is bound as.
     */
    private val koin = koinApplication {
        androidContext(app)
        modules(module {
            single<EventLogger> { SettingsDefinition(this, it) as EventLogger }
            single<ChangelogProvider> { FileStorageDefinition(this, it) as ChangelogProvider }
            single<DataStore<Preferences>>(definition = DataStoreFactory)
            single<SpliceDataStore> { CatalogStoreFactory(this, it) as SpliceDataStore }
            single<SyncApi>(definition = ContentCoordinatorFactory)
            single<BuildConfigProvider> { BuildConfigProviderDefinition(this, it) as BuildConfigProvider }
            factory<SongListUseCase> { ChangelogProcessorDefinition(this, it) as SongListUseCase }
            factory<SettingToggler> { ShouldShowChangelogDefinition(this, it) as SettingToggler }
            factory<SaveChangelogVersionUseCase> { SaveChangelogVersionUseCaseDefinition(this, it) as SaveChangelogVersionUseCase }
        })
    }.koin

    private fun installVersion(versionName: String) {
        // Edits the PackageInfo Robolectric holds for this package, so any later lookup of the
        // installed versionName in this test sees the new value.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = versionName
    }

    /** The project list asks with isFirstTime, as OnboardingViewModelDefinition passes it. */
    private fun opensChangelog(isFirstTime: Boolean) = runBlocking { koin.get<SettingToggler>().setEnabled(isFirstTime) }

    @Test
    fun `the changelog opens once after an update, not on the first run`() {
        installVersion("1.9.0")
        // At 1.9.0 both calls must answer false: the first-run call and the ordinary call that
        // follows it.
        assertEquals(false, opensChangelog(isFirstTime = true))
        assertEquals(false, opensChangelog(isFirstTime = false))

        // 1.10.0 is newer than 1.9.0 although it sorts before it as text.
        installVersion("1.10.0")
        assertEquals(true, opensChangelog(isFirstTime = false))
        // The changelog screen stores the version it showed.
        runBlocking { koin.get<SaveChangelogVersionUseCase>()("1.10.0") }
        // Once 1.10.0 is stored the same question returns false, so the changelog shows only once
        // per version.
        assertEquals(false, opensChangelog(isFirstTime = false))
    }
}
