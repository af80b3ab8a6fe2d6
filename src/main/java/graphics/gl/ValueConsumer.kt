/*
 * Typed sink for uniform values, where T is limited to subtypes of UniformValue.
 */
package graphics.gl

interface ValueConsumer<T : UniformValue> {
    fun consume(value: T)
}
