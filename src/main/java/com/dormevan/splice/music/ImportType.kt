/*
 * Two music choices, extract or import, which @Keep stops shrinking from renaming.
 */
package com.dormevan.splice.music

import androidx.annotation.Keep

@Keep
enum class ImportType {
    EXTRACT,
    IMPORT
}
