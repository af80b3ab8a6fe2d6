package splice.music.catalog

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.dormevan.splice.data.music.entities.EclipsRecentlyUsedDataStoreEntity
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * Data store serializer for the Eclips list of recently used tracks.
 *
 * @property defaultValue the default value of the data store.
 */
object EclipsRecentlyUsedStore : Serializer<EclipsRecentlyUsedDataStoreEntity> {

    /**
     * The default value of the data store.
     */
    override val defaultValue: EclipsRecentlyUsedDataStoreEntity =
        EclipsRecentlyUsedDataStoreEntity(emptyList())

    /**
     * Lazy loading of the serializer for the eclips recently used data store entity.
     */
    private val serializer by lazy { EclipsRecentlyUsedDataStoreEntity.serializer() }

    /**
     * Serializes the data store content into a stream.
     *
     * @param value The data store content to serialize.
     * @param output The output stream to write the serialized content into.
     */
    override suspend fun writeTo(value: EclipsRecentlyUsedDataStoreEntity, output: OutputStream) {
        // The text is written as UTF-8, the same charset that readFrom decodes with.
        val json = Json.encodeToString(serializer, value)
        output.write(json.encodeToByteArray())
    }

    /**
     * Deserializes the data store content from a stream.
     *
     * @param input The input stream to read the data store content from.
     * @return The deserialized data store content.
     * @throws CorruptionException If the data store content cannot be read.
     */
    override suspend fun readFrom(input: InputStream): EclipsRecentlyUsedDataStoreEntity {
        // Only SerializationException becomes CorruptionException, which DataStore's corruption
        // handler can act on. Read errors and other exceptions pass through unchanged.
        try {
            val bytes = input.readBytes()
            // Malformed UTF-8 is replaced rather than thrown, so bad bytes surface as a decode
            // failure.
            val json = bytes.decodeToString()
            // An empty file decodes to an error, not to defaultValue, so it is reported as
            // corruption.
            return Json.decodeFromString(serializer, json)
        } catch (exception: SerializationException) {
            throw CorruptionException("Unable to read EclipsRecentlyUsedDataStoreEntity", exception)
        }
    }
}
