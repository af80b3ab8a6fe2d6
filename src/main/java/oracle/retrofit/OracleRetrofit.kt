package oracle.retrofit

import android.content.Context
import android.os.Build
import android.util.Log

import androidx.appcompat.widget.n_2

import com.dormevan.concierge.domain.entities.Id

import ct.a0_2

import gs.b_2

import java.util.Date
import java.util.Locale

import kotlinx.coroutines.runBlocking

import base.functional.Either

import un.h0_2

import ur.d0_2
import ur.f_2
import ur.t_2
import ur.w_2
import ur.y_2

import app.oracle.api.OracleConfig

import z3.DeviceInfo

import app.install.InstallManager

import app.flow.FlowProvider

internal class OracleRetrofit internal constructor(
    context: Context,
    config: OracleConfig,
    installManager: InstallManager
) {
    private val concierge = config.concierge
    /**
     * Install info is read once here, so Is-Old-User and First-Install-Timestamp stay fixed for
     * this instance.
     */
    private val oldUser = installManager.installInfo().isOldUser
    private val firstInstallDate = installManager.installInfo().firstInstallDate

    companion object {
        internal val moshi =
            h0_2(h0_2.a_2().c(xn.b_2()).b(Date::class.java, vn.b_2().d()))
        private val converterFactory: dt.a_2 = dt.a_2.d(moshi).c()

        /**
         * Used only for the id headers: a rejected value is logged and skipped, and the request
         * still goes out.
         */
        private fun addHeader(builder: y_2.a_2, key: String, value: String) {
            try {
                builder.a(key, value)
            } catch (_: IllegalArgumentException) {
                Log.w("OracleRetrofit", "Invalid value for header $key: $value")
            }
        }
    }

    /**
     * Runs on every request, so locale, device and ids are read fresh each time, and the calling
     * thread blocks while ids load. Examples: "2.14.3-beta" sends Build-Version "2.14.3", while
     * "2.14" is sent whole; a 1500 ms install time sends "1.5"; only config.version 1 reports
     * Development. An id lookup that fails or has no value omits its header.
     */
    private val chain: (t_2.a_2) -> d0_2 = { chain ->
        val locale = Locale.getDefault()
        val deviceInfo = DeviceInfo()
        val builder = y_2.a_2(chain.h())
        builder.a("Locale", locale.toString())
        builder.a("Country", locale.country)
        builder.a("Language", locale.language)
        builder.a("OS-Version", deviceInfo.osVersion())
        builder.a("Platform", "Android")
        builder.a("Device-Type", deviceInfo.deviceType(context).toString())
        val appInfo = n_2
        builder.a("Device-Manufacturer", Build.MANUFACTURER ?: "")
        builder.a("Device-Model", Build.MODEL ?: "")
        builder.a("Build-Number", appInfo.a(context).toString())
        // Only the leading major.minor.patch part is sent when the version name has one
        builder.a(
            "Build-Version",
            Regex("^([0-9]+)\\.([0-9]+)\\.([0-9]+)").find(appInfo.b(context).trim())?.value
                ?: appInfo.b(context)
        )
        builder.a("Bsp-Id", config.keyProvider())
        builder.a("First-Install-Timestamp", (firstInstallDate.time / 1000.0).toString())
        builder.a("Environment", if (config.version == 1) "Development" else "Production")
        // The stored ids are read synchronously before the request goes out
        runBlocking {
            (concierge.getInternalPredefinedId(Id.Predefined.Internal.BackupPersistentId::class)
                as? Either.Success)?.let { addHeader(
                    builder,
                    "Backup-Persistent-Id",
                    it.value.value
                ) }
            (concierge.getInternalPredefinedId(Id.Predefined.Internal.NonBackupPersistentId::class)
                as? Either.Success)?.let { addHeader(
                    builder,
                    "Non-Backup-Persistent-Id",
                    it.value.value
                )
            }
            (concierge.getExternalPredefinedId(Id.Predefined.External.AAID::class)
                as? Either.Success)?.let { id -> id.value?.let { addHeader(builder, "Aaid", it.value) } }
            (concierge.getInternalPredefinedId(Id.Predefined.Internal.AndroidId::class)
                as? Either.Success)?.let { addHeader(
                    builder,
                    "Android-Id",
                    it.value.value
                ) }
            (concierge.getCustomId("adid")
                as? Either.Success)?.let { addHeader(
                    builder,
                    "Adid",
                    it.value.value
                ) }
        }
        builder.a("Is-Old-User", oldUser.toString())
        chain.a(builder.b())
    }
    private val cache = b_2().also { it.b = 4 }
    private val extraInterceptor: FlowProvider? = config.analytics
    private var networkInterceptor: f_2? = config.logger
    /**
     * retrofit below reads client.value during construction, so the client is built immediately;
     * the header handler is registered ahead of the optional flow interceptor.
     */
    private val client = lazy {
        w_2.a_2().a(ChainInterceptor(chain)).also {
            if (extraInterceptor != null) {
                it.a(ChainInterceptorB(extraInterceptor.flow()))
            }
        }.a(cache).also {
            if (networkInterceptor!=null) {
                it.b(networkInterceptor!!)
            }
        }.let { w_2(it) }
    }
    /**
     * OracleResponseConverterFactory goes into the list ahead of converterFactory.
     */
    val retrofit: a0_2 = a0_2.b_2()
        .b(config.baseUrl)
        .d(client.value)
        .also { it.d.add(OracleResponseConverterFactory(moshi)) }
        .a(converterFactory)
        .c()
}
