/*
 * Gives DataStore reading and writing of IdentityMessage protobufs, with the default instance as
 * the value for empty data.
 */
package serializer

import ads.identity.IdentityMessage
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

object ProtoSerializer : Serializer<IdentityMessage> {
    override val defaultValue: IdentityMessage = IdentityMessage.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): IdentityMessage {
        try {
            return IdentityMessage.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Wrapping the parse failure as CorruptionException lets DataStore's corruption
            // handling react to it, rather than a raw protobuf error escaping.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: IdentityMessage, output: OutputStream) = t.writeTo(output)

}
