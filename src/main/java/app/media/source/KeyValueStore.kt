/*
 * Interface for string key-value storage: read one key, list every entry, or replace all entries
 * from a map.
 */
package app.media.source

interface KeyValueStore {
    fun read(key: String): String?
    fun getEntries(): Map<String, String>
    fun replaceAll(entries: Map<String, String>)
}
