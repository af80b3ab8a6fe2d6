/*
 * Defines a loader whose a method takes a storage manager, a module, class descriptor factories, a
 * declaration filter, a class parts provider and a fallback flag. One shared implementation is
 * found through ServiceLoader.
 */
package yo

import bp.b0
import bp.y_2

import dp.a_2
import dp.b_2
import dp.c_2

import pq.k_2

import java.util.ServiceLoader

interface BuiltInsLoader {
    fun a(
        storageManager: k_2,
        module: y_2,
        classDescriptorFactories: Iterable<b_2>,
        platformDependentDeclarationFilter: c_2,
        additionalClassPartsProvider: a_2,
        isFallback: Boolean
    ): b0

    companion object Instance {
        // Resolved once through the service registry in META-INF/services
        val Instance: BuiltInsLoader by lazy(LazyThreadSafetyMode.PUBLICATION) {
            val implementations = ServiceLoader.load(BuiltInsLoader::class.java, BuiltInsLoader::class.java.classLoader)
            // Only the first registered implementation is used; if none is registered, the first
            // access throws IllegalStateException.
            implementations.firstOrNull()
                ?: throw IllegalStateException("No BuiltInsLoader implementation was found. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager")
        }
    }
}
