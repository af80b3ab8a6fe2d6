/*
 * Koin qualifier keyed by a Kotlin class: its value is the class's full name, read once at
 * construction, while equality and hashing use the class itself.
 */
package oracle.value

import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName

import kotlin.reflect.KClass

class TypeValue(val type: KClass<*>): Qualifier {
    val typeName = type.getFullName()

    override val value: String
        get() = typeName

    override fun toString() = "q:'$typeName'"

    override fun equals(other: Any?): Boolean {
        return this === other || other is TypeValue && type == other.type
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }
}
