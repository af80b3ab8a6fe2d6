/*
 * Holds stateless helpers in a companion object: conversion between Java and Kotlin class objects,
 * mapping primitive classes to and from their boxed wrappers, a main-thread check, an executor
 * factory, and arrays of Android attribute ids for colors, fonts and gradients. The helpers share
 * no state, and the arrays are built once when the companion is initialized. javaObjectClassOf and
 * primitiveClassOf are inverses over the eight primitives and void.
 */
package settings

import android.os.Looper

import com.splice.video.editor.R


import java.lang.annotation.Annotation
import java.util.Objects
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit


import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass






class SettingsParser() {

    companion object {
        const val DEFAULT_VERSION = 0

        /**
         * Uses annotationType() so the result is the annotation interface, not the runtime class
         * of the instance passed in.
         */
        fun annotationKClass(annotation: Annotation): KClass<out Annotation> {
            val c = annotation.annotationType()
            return kClassOf(c as Class<Annotation>)
        }

        /**
         * A thread with no Looper gets null from myLooper, which never equals the main Looper, so
         * it returns false.
         */
        @JvmStatic
        fun isMainThread(): Boolean {
            return Looper.myLooper() == Looper.getMainLooper()
        }

        /**
         * Core and maximum sizes are both threadCount and the queue is unbounded, so extra tasks
         * wait instead of adding threads; a null factory throws at the !! before any pool is
         * built.
         */
        fun createExecutor(threadCount: Int, factory: ThreadFactory?): ExecutorService {
            val executor = ThreadPoolExecutor(
                threadCount, threadCount, 60, TimeUnit.SECONDS, LinkedBlockingQueue(), factory!!
            )
            // Lets even core threads end after 60 idle seconds, so an unused pool holds no
            // threads.
            executor.allowCoreThreadTimeOut(true)
            // Wrapping hides the ThreadPoolExecutor, so callers cannot cast back and resize it.
            return Executors.unconfigurableExecutorService(executor)
        }

        fun <T : Any> kClassOf(c: Class<T>): KClass<T> {
            return c.kotlin
        }

        /**
         * Reads the backing Java class through the Kotlin runtime's internal container interface;
         * a null argument throws at !!.
         */
        fun <T : Any> javaClassOf(kClass: KClass<T>?): Class<T> {
            return (kClass as ClassBasedDeclarationContainer?)!!.jClass as Class<T>
        }

        /**
         * Boxes primitive classes; for example, Int's primitive class, named "int", becomes
         * java.lang.Integer, while non-primitive classes return unchanged.
         */
        fun <T : Any> javaObjectClassOf(kClass: KClass<T>?): Class<T> {
            val c =
                (kClass as ClassBasedDeclarationContainer?)!!.jClass as Class<T>
            if (!c.isPrimitive) {
                return c
            }
            // Matches on the primitive's name; an unlisted name returns c as is.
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
         * Unboxes wrapper classes; for example, java.lang.Long becomes the long primitive, a
         * primitive returns as is, and any other class yields null.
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

        /**
         * Mixes framework and app-defined ids; alpha and lStar appear in both namespaces.
         */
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

        /**
         * Each of the five font attributes appears twice, once from the framework and once from
         * the app, in different orders.
         */
        val fontAttrs = intArrayOf(
            android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle,
            android.R.attr.ttcIndex, android.R.attr.fontVariationSettings,
            R.attr.font, R.attr.fontStyle, R.attr.fontVariationSettings,
            R.attr.fontWeight, R.attr.ttcIndex
        )

        /**
         * Holds twelve framework ids and no app-defined ones.
         */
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
    }
}
