/*
 * Turns a settings JSON object into Settings; the same class also supplies the current flag value
 * and releases each result handle it is given. parseSettings reads the version, the cache duration
 * and the app, session and features blocks, then takes the expiry from expires_at or works it out
 * from the cache duration. The companion keeps two separate instances, one typed as supplier and
 * one as listener, beside a FetchPolicy and a ResponseHandler.
 */
package settings

import android.os.Looper

import com.splice.video.editor.R

import app.util2.ConfigFlags
import app.util2.Flag
import app.util2.ValueSupplier

import java.lang.annotation.Annotation
import java.util.Objects
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import app.di4.ComponentHost
import app.di4.FetchPolicy
import app.di4.ResponseHandler
import app.di4.ResultHandle
import app.di4.ResultListener

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

import org.json.JSONException
import org.json.JSONObject

import transform.SettingsTransform

import model.AppData
import model.FeatureFlags
import model.SettingsLimits
import model.Settings

import flags.FlagValues

import clock.FetchPolicyInfo

import settings.SettingsParser.Companion.DEFAULT_VERSION

class SettingsParserLibraryPieces() : SettingsTransform, ValueSupplier<Any>, ResultListener<Any> {

    override fun get(): Any {
        val flag: Flag<Long> = ConfigFlags.valueFlag
        return FlagValues.instance.get().value()
    }

    @Throws(JSONException::class)
    override fun parseSettings(cachedSettingsIo: FetchPolicyInfo, json: JSONObject): Settings {
        // A missing settings_version falls back to DEFAULT_VERSION and a missing cache_duration to
        // 3600, but a missing app, session or features object, or a missing app string, throws
        // JSONException.
        val settingsVersion = json.optInt("settings_version", DEFAULT_VERSION)
        val cacheDuration = json.optInt("cache_duration", 3600)
        val appBundle = json.getJSONObject("app")
        val appData = AppData(
            appBundle.getString("status"),
            appBundle.getString("url"),
            appBundle.getString("reports_url"),
            appBundle.getString("ndk_reports_url"),
            appBundle.optBoolean("update_required", false)
        )

        // max_custom_exception_events is 8 when absent; the second limit is always 4.
        val sessionData = SettingsLimits(
            json.getJSONObject("session").optInt("max_custom_exception_events", 8), 4
        )

        val featureFlags = FeatureFlags(
            json.getJSONObject("features").optBoolean("collect_reports", true)
        )

        val expiresAtMillis = expiresAtMillis(cachedSettingsIo, cacheDuration.toLong(), json)
        return Settings(
            expiresAtMillis, appData, sessionData, featureFlags, settingsVersion, cacheDuration
        )
    }

    /**
     * An expires_at in the JSON is returned unchanged; otherwise cacheDuration is read as seconds,
     * so 3600 gives the current time plus 3,600,000 ms.
     */
    fun expiresAtMillis(
        cachedSettingsIo: FetchPolicyInfo, cacheDuration: Long, json: JSONObject
    ): Long {
        return if (json.has("expires_at")) {
            json.optLong("expires_at")
        } else {
            // Throws NullPointerException when cachedSettingsIo is null, though only on this
            // branch.
            Objects.requireNonNull(cachedSettingsIo)
            System.currentTimeMillis() + 1000 * cacheDuration
        }
    }

    /**
     * Any data that is not a ResultHandle fails the cast with ClassCastException.
     */
    override fun onResult(data: Any) {
        (data as ResultHandle).release()
    }

    companion object {
        val settingsProvider: ValueSupplier<Any> = SettingsParserLibraryPieces()
        val fetchPolicy = FetchPolicy(1)

        val settingsFetcher: ResultListener<Any> = SettingsParserLibraryPieces()
        val responseHandler = ResponseHandler(3)
    }

    /**
     * The host is not kept, so this builds the same object as the empty constructor.
     */
    constructor(host: ComponentHost) : this()
}
