/*
 * Builds the Retrofit instance for the Oracle API. Its OkHttp client runs, in order, a header
 * interceptor, an optional analytics interceptor from config.analytics, a body-level logger, and
 * an optional network interceptor from config.logger. Response bodies go first to
 * OracleResponseConverterFactory and otherwise to a lenient Moshi converter. Install data is read
 * once at construction, while locale, package info and stored ids are read again on every request.
 */
package oracle.retrofit

import android.content.Context
import android.os.Build
import android.util.Log

import com.dormevan.concierge.domain.entities.Id
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

import java.util.Date
import java.util.Locale

import kotlinx.coroutines.runBlocking

import base.functional.Either

import app.oracle.api.OracleConfig

import app.install.InstallManager

import app.flow.FlowProvider

internal class OracleRetrofit internal constructor(
    context: Context,
    config: OracleConfig,
    installManager: InstallManager
) {
    private val concierge = config.concierge
    /**
     * Captured once, so every request reports the install data from construction time.
     */
    private val oldUser = installManager.installInfo.isOldUser
    private val firstInstallDate = installManager.installInfo.firstInstallDate

    companion object {
        /**
         * The Kotlin reflection adapter goes last, so the Date adapter and the built-in adapters
         * are chosen before it; Dates use RFC 3339 text and pass null through.
         */
        internal val moshi =
            Moshi.Builder().addLast(KotlinJsonAdapterFactory()).add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe()).build()
        private val converterFactory: MoshiConverterFactory = MoshiConverterFactory.create(moshi).asLenient()

        /**
         * Used for the id headers: a value that OkHttp rejects as a header is logged and left out,
         * and the request still goes ahead.
         */
        private fun addHeader(builder: Request.Builder, key: String, value: String) {
            try {
                builder.addHeader(key, value)
            } catch (_: IllegalArgumentException) {
                Log.w("OracleRetrofit", "Invalid value for header $key: $value")
            }
        }
    }

    /**
     * Runs for each request: it adds headers to a copy, then proceeds with that copy. Device-Type
     * is tablet from a smallest width of 600dp up, so 411dp gives phone. Build-Number uses the
     * long version code from API 28 onward. First-Install-Timestamp is in seconds, so 1500 ms
     * gives "1.5". Environment is Development only when config.version is 1. An id header is added
     * only on Either.Success, and the first four ids also skip a null value. runBlocking holds the
     * calling thread until all five lookups finish.
     */
    private val chain: (Interceptor.Chain) -> Response = { chain ->
        val locale = Locale.getDefault()
        val builder = chain.request().newBuilder()
        builder.addHeader("Locale", locale.toString())
        builder.addHeader("Country", locale.country)
        builder.addHeader("Language", locale.language)
        builder.addHeader("OS-Version", Build.VERSION.RELEASE)
        builder.addHeader("Platform", "Android")
        builder.addHeader("Device-Type", if (context.resources.configuration.smallestScreenWidthDp >= 600) "tablet" else "phone")
        val appInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        builder.addHeader("Device-Manufacturer", Build.MANUFACTURER ?: "")
        builder.addHeader("Device-Model", Build.MODEL ?: "")
        builder.addHeader("Build-Number", (if (Build.VERSION.SDK_INT >= 28) appInfo.longVersionCode else appInfo.versionCode.toLong()).toString())
        // Only the leading major.minor.patch part is sent when the version name has one
        builder.addHeader(
            "Build-Version",
            Regex("^([0-9]+)\\.([0-9]+)\\.([0-9]+)").find(appInfo.versionName.trim())?.value
                ?: appInfo.versionName
        )
        builder.addHeader("Bsp-Id", config.keyProvider() ?: "")
        builder.addHeader("First-Install-Timestamp", (firstInstallDate.time / 1000.0).toString())
        builder.addHeader("Environment", if (config.version == 1) "Development" else "Production")
        // The stored ids are read synchronously before the request goes out
        runBlocking {
            (concierge.getInternalPredefinedId(Id.Predefined.Internal.BackupPersistentId::class)
                as? Either.Success)?.let { addHeader(
                    builder,
                    "Backup-Persistent-Id",
                    it.value?.value ?: return@let
                ) }
            (concierge.getInternalPredefinedId(Id.Predefined.Internal.NonBackupPersistentId::class)
                as? Either.Success)?.let { addHeader(
                    builder,
                    "Non-Backup-Persistent-Id",
                    it.value?.value ?: return@let
                )
            }
            (concierge.getExternalPredefinedId(Id.Predefined.External.AAID::class)
                as? Either.Success)?.let { id -> id.value?.let { addHeader(builder, "Aaid", it.value) } }
            (concierge.getInternalPredefinedId(Id.Predefined.Internal.AndroidId::class)
                as? Either.Success)?.let { addHeader(
                    builder,
                    "Android-Id",
                    it.value?.value ?: return@let
                ) }
            (concierge.getCustomId("adid")
                as? Either.Success)?.let { addHeader(
                    builder,
                    "Adid",
                    it.value.value
                ) }
        }
        builder.addHeader("Is-Old-User", oldUser.toString())
        chain.proceed(builder.build())
    }
    /**
     * As an application interceptor added after the header interceptors, it logs requests with
     * those headers already present.
     */
    private val cache = HttpLoggingInterceptor().also { it.level = HttpLoggingInterceptor.Level.BODY }
    private val extraInterceptor: FlowProvider? = config.analytics
    private var networkInterceptor: Interceptor? = config.logger
    /**
     * Although lazy, the client is built during construction because the retrofit initializer
     * reads client.value, so the fields it uses must be declared above retrofit.
     */
    private val client = lazy {
        OkHttpClient.Builder().addInterceptor(ChainInterceptor(chain)).also {
            if (extraInterceptor != null) {
                it.addInterceptor(ChainInterceptorB(extraInterceptor.flow()))
            }
        }.addInterceptor(cache).also {
            // As a network interceptor it sits below all application interceptors and runs once
            // for each network attempt.
            if (networkInterceptor!=null) {
                it.addNetworkInterceptor(networkInterceptor!!)
            }
        }.build()
    }
    /**
     * The Oracle factory is put straight into the converter list ahead of the Moshi factory, so
     * OracleResponse types get the raw-body converter first.
     */
    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(config.baseUrl)
        .client(client.value)
        .also { it.converterFactories().add(OracleResponseConverterFactory(moshi)) }
        .addConverterFactory(converterFactory)
        .build()
}
