/*
 * Lets a DataStore keep IdentityMessage as protobuf. defaultValue is used when nothing is stored
 * yet, and a y_2 thrown during parsing is rethrown as CorruptionException with the original as its
 * cause.
 */
package serialization

import ads.identity.IdentityMessage
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import java.io.InputStream
import java.io.OutputStream
import tn.y_2

object ProtoSerializer : Serializer<IdentityMessage> {
    override val defaultValue: IdentityMessage = IdentityMessage.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): IdentityMessage {
        try {
            return IdentityMessage.parseFrom(input)
        } catch (exception: y_2) {
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: IdentityMessage, output: OutputStream) = t.writeTo(output)
}
