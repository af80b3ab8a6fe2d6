package serialization2

import androidx.fragment.app.w_2
import modules.SerializersModules
import proto.ByteArrayInput
import proto.ByteArrayOutput
import proto.ProtobufDecoder
import proto.ProtobufEncoder
import proto.ProtobufReader
import proto.ProtobufWriter
import serial.Deserializer
import serial.Serializer

public sealed class BinaryFormat(
  public val encodeDefaults: kotlin.Boolean,
  public val serializersModule: w_2
) {
  public companion object Default :
      BinaryFormat(false, SerializersModules.EMPTY) {
  }
  
  /**
   * The writer's backing array can be longer than what was written, so only the first position
   * bytes are copied into the result.
   */
  public open fun <T> encodeToByteArray(serializer: Serializer<in T>, value: T): ByteArray {
    val output = ByteArrayOutput()
    ProtobufEncoder(this, ProtobufWriter(output), serializer.descriptor).encodeSerializableValue(serializer, value)
    val size = output.position
    val bytes = ByteArray(size)
    output.array.copyInto(bytes, startIndex = 0, endIndex = size)
    return bytes
  }
  
  public open fun <T> decodeFromByteArray(deserializer: Deserializer<T>, bytes: ByteArray): T {
    val input = ByteArrayInput(bytes)
    // Decoding starts with no previous value, passed as null.
    return ProtobufDecoder(this, ProtobufReader(input), deserializer.descriptor).decodeSerializableValue(deserializer, null)
  }
}
