package app.context

import android.content.Context

/**
 * Something that holds an Android context for the helpers that need one.
 */
interface ContextHolder {
    val context: Context
}
