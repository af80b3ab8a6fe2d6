/*
 * Converts serializable values to and from protobuf bytes by delegating to a ProtoBuf instance
 * configured from the constructor's two settings. The companion Default is a ready instance that
 * omits default values and registers no contextual serializers.
 */
package serialization2

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.protobuf.ProtoBuf

public sealed class BinaryFormat(
  public val encodeDefaults: kotlin.Boolean,
  public val serializersModule: SerializersModule
) {
  public companion object Default :
      BinaryFormat(false, EmptySerializersModule()) {
  }

  /**
   * Built once per instance; constructor properties are already assigned when this initializer
   * runs, so both settings carry over.
   */
  private val protoBuf: ProtoBuf = ProtoBuf {
    encodeDefaults = this@BinaryFormat.encodeDefaults
    serializersModule = this@BinaryFormat.serializersModule
  }

  /**
   * The bytes are the protobuf encoding of value, exactly as many as were written.
   */
  public open fun <T> encodeToByteArray(serializer: SerializationStrategy<T>, value: T): ByteArray {
    return protoBuf.encodeToByteArray(serializer, value)
  }
  
  public open fun <T> decodeFromByteArray(deserializer: DeserializationStrategy<T>, bytes: ByteArray): T {
    // Decoding starts with no previous value.
    return protoBuf.decodeFromByteArray(deserializer, bytes)
  }
}
