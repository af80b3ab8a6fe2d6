package app.ui

import androidx.datastore.core.DataStore

import com.google.protobuf.GeneratedMessageLite

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

// Builds a modified copy of this message through its builder.
fun <S : GeneratedMessageLite.Builder<T, S>, T : GeneratedMessageLite<T, S>> T.edit(action: S.() -> Unit): T {
    val builder = toBuilder()
    builder.action()
    return builder.build()
}

// Emits [key] instead of failing when reading the stored data throws.
suspend fun <T> DataStore<T>.readFlow(key: T): T {
    // Takes only the first value, so the flow is not collected further.
    return data.catch { emit(key) }.first()
}

/**
 * The edit runs inside updateData, so the stored message is replaced atomically.
 */
suspend fun <S : GeneratedMessageLite.Builder<T, S>, T : GeneratedMessageLite<T, S>> DataStore<T>.update(update: S.() -> Unit) {
    updateData { it.edit(update) }
}
