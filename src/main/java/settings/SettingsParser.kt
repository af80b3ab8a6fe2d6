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

/**
 * Turns the settings JSON into Settings. It also supplies a flag value and releases result
 * handles.
 */
class SettingsParser() : SettingsTransform, ValueSupplier<Any>, ResultListener<Any> {

    override fun get(): Any {
        val flag: Flag<Long> = ConfigFlags.valueFlag
        return FlagValues.instance.get().value()
    }

    /**
     * Throws JSONException if "app", "session" or "features" is missing, or if a string field of
     * "app" is missing. Other fields fall back to defaults.
     */
    @Throws(JSONException::class)
    override fun parseSettings(cachedSettingsIo: FetchPolicyInfo, json: JSONObject): Settings {
        // cache_duration is in seconds and defaults to 3600, one hour.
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

        // max_custom_exception_events defaults to 8. The second limit is always 4.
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
     * An explicit expires_at wins. Otherwise this returns now plus cacheDuration seconds, so 3600
     * gives now + 3,600,000 ms.
     */
    fun expiresAtMillis(
        cachedSettingsIo: FetchPolicyInfo, cacheDuration: Long, json: JSONObject
    ): Long {
        return if (json.has("expires_at")) {
            // org.json returns 0 if expires_at exists but is not a number.
            json.optLong("expires_at")
        } else {
            // Throws NullPointerException on this path only.
            Objects.requireNonNull(cachedSettingsIo)
            // The multiplication is done in Long, so large durations do not wrap as Int.
            System.currentTimeMillis() + 1000 * cacheDuration
        }
    }

    /**
     * data must be a ResultHandle, otherwise this throws ClassCastException.
     */
    override fun onResult(data: Any) {
        (data as ResultHandle).release()
    }

    companion object {
        const val DEFAULT_VERSION = 0

        fun annotationKClass(annotation: Annotation): KClass<out Annotation> {
            val c = annotation.annotationType()
            return kClassOf(c)
        }

        /**
         * Returns false on threads with no Looper, because myLooper() is null there.
         */
        fun isMainThread(): Boolean {
            return Looper.myLooper() == Looper.getMainLooper()
        }

        /**
         * Builds a fixed pool with threadCount threads and an unbounded queue, so tasks queue up
         * rather than being rejected. threadCount must be above 0, and a null factory throws.
         */
        fun createExecutor(threadCount: Int, factory: ThreadFactory?): ExecutorService {
            val executor = ThreadPoolExecutor(
                threadCount, threadCount, 60, TimeUnit.SECONDS, LinkedBlockingQueue(), factory!!
            )
            // Idle threads exit after 60 s, so an unused pool shrinks to zero.
            executor.allowCoreThreadTimeOut(true)
            // The wrapper stops callers from casting back and resizing the pool.
            return Executors.unconfigurableExecutorService(executor)
        }

        fun <T : Any> kClassOf(c: Class<T>): KClass<T> {
            return c.kotlin
        }

        /**
         * A null kClass throws NullPointerException.
         */
        fun <T : Any> javaClassOf(kClass: KClass<T>?): Class<T> {
            return (kClass as ClassBasedDeclarationContainer?)!!.jClass as Class<T>
        }

        fun <T : Any> javaObjectClassOf(kClass: KClass<T>?): Class<T> {
            val c =
                (kClass as ClassBasedDeclarationContainer?)!!.jClass as Class<T>
            // Reference types are returned as they are. Primitives map to their wrapper, so int
            // becomes Integer.
            if (!c.isPrimitive) {
                return c
            }
            val value: Class<T> = when (c.name) {
                "boolean" -> java.lang.Boolean::class.java as Class<T>
                "char" -> java.lang.Character::class.java as Class<T>
                "byte" -> java.lang.Byte::class.java as Class<T>
                "short" -> java.lang.Short::class.java as Class<T>
                "int" -> java.lang.Integer::class.java as Class<T>
                "float" -> java.lang.Float::class.java as Class<T>
                "long" -> java.lang.Long::class.java as Class<T>
                "double" -> java.lang.Double::class.java as Class<T>
                "void" -> Void::class.java as Class<T>
                else -> return c
            }
            return value
        }

        /**
         * The inverse of javaObjectClassOf: Integer becomes int, primitives stay as they are, and
         * other types give null.
         */
        fun <T : Any> primitiveClassOf(kClass: KClass<T>?): Class<T>? {
            val c =
                (kClass as ClassBasedDeclarationContainer?)!!.jClass as Class<T>
            if (c.isPrimitive) {
                return c
            }
            return when (c.name) {
                "java.lang.Boolean" -> Boolean::class.javaPrimitiveType as Class<T>?
                "java.lang.Character" -> Char::class.javaPrimitiveType as Class<T>?
                "java.lang.Byte" -> Byte::class.javaPrimitiveType as Class<T>?
                "java.lang.Short" -> Short::class.javaPrimitiveType as Class<T>?
                "java.lang.Integer" -> Int::class.javaPrimitiveType as Class<T>?
                "java.lang.Float" -> Float::class.javaPrimitiveType as Class<T>?
                "java.lang.Long" -> Long::class.javaPrimitiveType as Class<T>?
                "java.lang.Double" -> Double::class.javaPrimitiveType as Class<T>?
                "java.lang.Void" -> Void.TYPE as Class<T>
                else -> null as Class<T>?
            }
        }

        val colorAttrs = intArrayOf(
            android.R.attr.color,
            android.R.attr.alpha,
            android.R.attr.lStar,
            R.attr.alpha,
            R.attr.lStar
        )

        val fontProviderAttrs = intArrayOf(
            R.attr.fontProviderAuthority,
            R.attr.fontProviderCerts,
            R.attr.fontProviderFetchStrategy,
            R.attr.fontProviderFetchTimeout,
            R.attr.fontProviderPackage,
            R.attr.fontProviderQuery,
            R.attr.fontProviderSystemFontFamily
        )

        val fontAttrs = intArrayOf(
            android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle,
            android.R.attr.ttcIndex, android.R.attr.fontVariationSettings,
            R.attr.font, R.attr.fontStyle, R.attr.fontVariationSettings,
            R.attr.fontWeight, R.attr.ttcIndex
        )

        val gradientAttrs = intArrayOf(
            android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type,
            android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius,
            android.R.attr.tileMode, android.R.attr.centerColor, android.R.attr.startX,
            android.R.attr.startY, android.R.attr.endX, android.R.attr.endY
        )

        val colorItemAttrs = intArrayOf(
            android.R.attr.color,
            android.R.attr.offset
        )

        val settingsProvider: ValueSupplier<Any> = SettingsParser()
        val fetchPolicy = FetchPolicy(1)

        val settingsFetcher: ResultListener<Any> = SettingsParser()
        val responseHandler = ResponseHandler(3)
    }

    constructor(host: ComponentHost) : this()
}
