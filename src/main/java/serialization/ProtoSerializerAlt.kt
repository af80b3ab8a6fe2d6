/*
 * Same DataStore serializer for IdentityConfig: defaultValue covers missing data, a y_2 thrown
 * during parsing becomes a CorruptionException that keeps its cause, and writes go directly to the
 * stream.
 */
package serialization

import ads.identity.IdentityConfig
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import java.io.InputStream
import java.io.OutputStream
import tn.y_2

object ProtoSerializerAlt : Serializer<IdentityConfig> {
  override val defaultValue: IdentityConfig = IdentityConfig.getDefaultInstance()

  override suspend fun readFrom(input: InputStream): IdentityConfig {
    try {
      return IdentityConfig.parseFrom(input)
    } catch (exception: y_2) {
      throw CorruptionException("Cannot read proto.", exception)
    }
  }

  override suspend fun writeTo(t: IdentityConfig, output: OutputStream) = t.writeTo(output)
}
