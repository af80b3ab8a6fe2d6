package splice.music.catalog

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.dormevan.splice.data.music.entities.EclipsFavoritesDataStoreEntity
import com.dormevan.splice.data.music.entities.EclipsTrackDataStoreEntity
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * Data store serializer for the Eclips favorites.
 *
 * @property defaultValue the default value of the data store.
 */
object EclipsFavoritesStore : Serializer<EclipsFavoritesDataStoreEntity> {

    /**
     * The default value of the data store.
     */
    override val defaultValue: EclipsFavoritesDataStoreEntity =
        EclipsFavoritesDataStoreEntity(LinkedHashMap<String, EclipsTrackDataStoreEntity>())

    /**
     * Lazy loading of the serializer for the eclips favorites data store entity.
     */
    private val serializer by lazy { EclipsFavoritesDataStoreEntity.serializer() }

    /**
     * Serializes the data store content into a stream.
     *
     * @param value The data store content to serialize.
     * @param output The output stream to write the serialized content into.
     */
    override suspend fun writeTo(value: EclipsFavoritesDataStoreEntity, output: OutputStream) {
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
    override suspend fun readFrom(input: InputStream): EclipsFavoritesDataStoreEntity {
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
            throw CorruptionException("Unable to read EclipsFavoritesDataStoreEntity", exception)
        }
    }
}
