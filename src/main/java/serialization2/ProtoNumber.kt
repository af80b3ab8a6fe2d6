/*
 * Runtime-visible property annotation attaching an integer number, readable through reflection.
 */
package serialization2

@kotlin.annotation.Retention(value = kotlin.annotation.AnnotationRetention.RUNTIME)
@kotlin.annotation.Target(kotlin.annotation.AnnotationTarget.PROPERTY)
public annotation class ProtoNumber(public val number: kotlin.Int)
