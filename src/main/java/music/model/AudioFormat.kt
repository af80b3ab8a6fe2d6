/*
 * Lists the audio formats, each paired with its file extension text.
 */
package music.model

enum class AudioFormat(val extension: String) {
    AAC("aac"),
    WAV("wav")
}
