package session.storage

import ads.identity.SessionProto
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

/**
 * Stores [SessionProto] in its protobuf wire form; an empty file reads as the default (no session).
 */
object SessionProtoSerializer : Serializer<SessionProto> {
    override val defaultValue: SessionProto = SessionProto.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): SessionProto = try {
        SessionProto.parseFrom(input)
    } catch (e: InvalidProtocolBufferException) {
        throw CorruptionException("Cannot read the stored session.", e)
    }

    override suspend fun writeTo(t: SessionProto, output: OutputStream) {
        t.writeTo(output)
    }
}
