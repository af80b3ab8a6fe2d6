/*
 * Runs the program's music repository against the Eclips stub server, wired through a private Koin
 * application instead of the global one. Property initializers run in declaration order, so the
 * stub is started, its URL published and its state reset before the Koin graph exists. JUnit
 * builds a new instance for each test method, so each test gets a freshly reset stub and its own
 * set of Koin singletons.
 */
package music

import analytics2.EventLogger
import android.app.Application
import androidx.datastore.core.DataStore
import androidx.test.core.app.ApplicationProvider
import app.di.definitions.SettingsDefinition
import app.di5.CatalogStoreDefinition
import app.di5.DataStoreCatalogDefinition
import app.di5.FavoritesStoreDefinition
import app.di5.RecentlyUsedStoreDefinition
import app.di5.ServiceRepositoryDefinition
import base.functional.Either
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import music.remote.EclipsApi
import music.remote.EclipsDataSource
import music.repository.MusicRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import start.Servers

/** The music catalog from the Eclips stand-in, through the program's definitions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MusicCatalogTest {

    /**
     * The Robolectric application that androidContext hands to definitions needing a Context.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    // Touched first: the data source reads eclips.base.url once per JVM.
    private val eclips = Servers.eclips.also { it.resetState() }

    /**
     * koinApplication builds a standalone container that is not registered as the global context,
     * so it needs no stopKoin and can't clash with other tests' graphs.
     */
    private val koin = koinApplication {
        androidContext(app)
        modules(module {
            // The cast runs only when EventLogger is first resolved, so a type mismatch shows up
            // as a ClassCastException at that moment, not when the module is declared.
            single<EventLogger> { SettingsDefinition(this, it) as EventLogger }
            // The program's EclipsApi comes from the Oracle client; with eclips.base.url set the
            // data source calls the stand-in instead, so the same API is built for it here.
            single<EclipsApi> {
                // Pointed at the stub's base URL. Moshi with KotlinJsonAdapterFactory maps the
                // JSON onto Kotlin classes by reflection.
                Retrofit.Builder().baseUrl(eclips.baseUrl())
                    .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
                    .build().create(EclipsApi::class.java)
            }
            single<EclipsDataSource>(definition = ServiceRepositoryDefinition)
            // All three stores share the DataStore<*> type, so only these qualifier names tell
            // them apart; a lookup must use exactly the same name.
            single<DataStore<*>>(named("eclips-datastore-catalog"), definition = CatalogStoreDefinition)
            single<DataStore<*>>(named("eclips-datastore-favorites"), definition = FavoritesStoreDefinition)
            single<DataStore<*>>(named("eclips-datastore-recently-used"), definition = RecentlyUsedStoreDefinition)
            // The repository under test, built by the program's own definition on the first get in
            // each test.
            single<MusicRepository>(definition = DataStoreCatalogDefinition)
        })
    }.koin

    @Test
    fun `the catalog's collections and a collection's songs come from the server`() = runBlocking {
        val music = koin.get<MusicRepository>()
        // The cast throws if getCollections fails, which fails the test. Sorting by name makes the
        // check independent of the server's order; each triple is name, hidden flag and song
        // count.
        val collections = (music.getCollections() as Either.Success).value
        assertEquals(
            listOf(Triple("Archive", true, 1), Triple("Chill", false, 3), Triple("Upbeat", false, 2)),
            collections.map { Triple(it.name, it.isHidden, it.songsCount) }.sortedBy { it.first },
        )

        // The songs are cached first. Then the first value of getSongs' flow is read, and its
        // order is checked as the server lists it, without sorting.
        assertEquals(Either.Success(Unit), music.cacheSongs("col-chill"))
        val songs = (music.getSongs("col-chill").first() as Either.Success).value
        assertEquals(listOf("Morning Walk", "Slow Tide", "Paper Planes"), songs.map { it.title })
    }

    @Test
    fun `a collection changed on the server since the catalog was read still loads its songs`() = runBlocking {
        val music = koin.get<MusicRepository>()
        // Refreshing first stores the catalog as it stands before the server changes.
        assertEquals(Either.Success(Unit), music.refreshCatalog())
        // The cached collection hash is now stale: the server answers 409 with the new hash.
        eclips.removeSong("trkSlowTide")

        assertEquals(Either.Success(Unit), music.cacheSongs("col-chill"))
        val songs = (music.getSongs("col-chill").first() as Either.Success).value
        // Only the removed track is gone and the rest keep their order, so the songs reflect the
        // server after the change.
        assertEquals(listOf("Morning Walk", "Paper Planes"), songs.map { it.title })
    }
}
