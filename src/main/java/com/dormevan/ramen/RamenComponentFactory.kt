/*
 * Builds the three configuration objects that IComponentFactory asks for, all from one shared
 * RamenDependencies, and hands the same decryptor, concierge and picoLazy holder to the objects
 * that need them. RamenAppConfig decrypts the token and the secret and parses the secret in its
 * property initializers. So a malformed secret throws out of createConfig, not on first use. Its
 * pico is read from the shared Ref each time it is accessed, so the holder may be filled after the
 * config is built but must be filled before pico is first read. RamenSettings and
 * RamenEventTracker only expose enabled flags and forward token and message callbacks to
 * dependencies.eventTracker.
 */
package com.dormevan.ramen

import app.adjust.AdjustAppSecret
import app.adjust.AdjustSettings as AdjustConfigInterceptor
import app.setup2.SetupDependencies as IComponentFactory
import app.log.IdRepository as IRamenConcierge
import config.RamenDependencies
import app.secret.SecretDecryptor as Decryptor
import kotlin.jvm.internal.Ref
import lifecycle.AppLifecycleAdjustLifecycleFlowProvider as LifecycleFlowProvider
import com.google.firebase.messaging.RemoteMessage as PushMessage
import pico.EventManager as Pico
import app.push.PushConfig
import settings.SettingsConfig

internal class RamenComponentFactory(
    private val dependencies: RamenDependencies,
    private val decryptor: Decryptor,
    private val concierge: IRamenConcierge,
    private val picoLazy: Ref.ObjectRef<Pico>
) : IComponentFactory {

    override fun createConfig(): AdjustConfigInterceptor {
        return RamenAppConfig(dependencies, decryptor, concierge, picoLazy)
    }

    override fun createSettings(): SettingsConfig {
        return RamenSettings(dependencies)
    }

    override fun createEventTracker(): PushConfig {
        return RamenEventTracker(dependencies, concierge)
    }

    class RamenAppConfig(
        dependencies: RamenDependencies,
        decryptor: Decryptor,
        override val concierge: IRamenConcierge,
        private val picoLazy: Ref.ObjectRef<Pico>
    ) : AdjustConfigInterceptor {

        override val bspId = dependencies.bspIdProvider
        /**
         * A lifecycle supplied in appSettings takes priority. Only when it is null is a provider
         * wrapping dependencies.lifecycleObserver created.
         */
        override val lifecycle = dependencies.appSettings.appLifecycle
            ?: LifecycleFlowProvider(dependencies.lifecycleObserver)
        override val appToken = decryptor.decrypt(dependencies.appSettings.appToken)
        override val secret = decryptor.decrypt(dependencies.appSettings.appSecret)
            .parseSecret()
        /**
         * An explicit isDebuggable overrides the build type, and isDebugBuild() is consulted only
         * when it is null. A true result gives 1 and a false result gives 2.
         */
        override val environment = if (dependencies.appSettings.isDebuggable ?: dependencies.isDebugBuild()) {
            1
        } else {
            2
        }

        /**
         * This getter re-reads the Ref on every access and throws while element is still null,
         * matching the behaviour of a lateinit property.
         */
        override val pico: Pico
            get() = picoLazy.element
                ?: throw UninitializedPropertyAccessException("lateinit property pico has not been initialized")

        /**
         * Expects exactly five hyphen-separated Longs. For example, "1-2-3-4-5" gives
         * AdjustAppSecret(1, 2, 3, 4, 5). "1-x-3-4-5" fails on conversion, and "1-2-3" fails the
         * count check. An empty string splits into one empty piece and fails on conversion.
         */
        private fun String.parseSecret(): AdjustAppSecret {
            val numbers = split("-").map {
                try {
                    it.toLong()
                } catch (e: NumberFormatException) {
                    throw IllegalArgumentException(
                        "Decrypted app secret does not contain\nhyphen-separated Long integers."
                    )
                }
            }

            // The count is checked only after every piece has converted, so a non-numeric piece
            // reports the conversion error even when the count is also wrong.
            if (numbers.count() != 5) {
                throw IllegalArgumentException(
                    """
                        Decrypted app secret contains the wrong number
                        of Long integers.
                        Expected 5, but got
                        ${numbers.count()} instead.
                    """.trimIndent()
                )
            }

            return AdjustAppSecret(numbers[0], numbers[1], numbers[2], numbers[3], numbers[4])
        }
    }

    class RamenSettings(dependencies: RamenDependencies) : SettingsConfig {
        override val enabled = dependencies.settings.enabled
    }

    class RamenEventTracker(
        private val dependencies: RamenDependencies,
        private val concierge: IRamenConcierge
    ) : PushConfig {

        override fun getConcierge(): IRamenConcierge = concierge

        override val enabled = dependencies.eventTracker.enabled

        /**
         * Both suspend callbacks forward straight to dependencies.eventTracker without filtering,
         * so the enabled flag is not checked here.
         */
        override suspend fun uploadToken(token: String) {
            dependencies.eventTracker.onToken(token)
        }

        override suspend fun handleMessage(message: PushMessage) {
            dependencies.eventTracker.onMessage(message)
        }
    }
}
