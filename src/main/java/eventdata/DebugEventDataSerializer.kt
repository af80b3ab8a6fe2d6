/*
 * Gives DataStore a serializer whose file holds only the id's bytes, with no length prefix or
 * other framing.
 */
package eventdata

import androidx.datastore.core.Serializer
import java.io.InputStream
import java.io.OutputStream

/**
 * Stores [DebugEventData] as the UTF-8 text of its user id.
 */
object DebugEventDataSerializer : Serializer<DebugEventData> {
    override val defaultValue: DebugEventData = DebugEventData(userId = "")

    /**
     * Reads the whole stream, so an empty file gives an empty id, matching defaultValue.
     */
    override suspend fun readFrom(input: InputStream): DebugEventData =
        DebugEventData(userId = input.readBytes().toString(Charsets.UTF_8))

    override suspend fun writeTo(t: DebugEventData, output: OutputStream) {
        output.write(t.userId.toByteArray(Charsets.UTF_8))
    }
}
