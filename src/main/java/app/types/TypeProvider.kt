/*
 * Contract for CatalogMusicDelegate implementations that also expose a KotlinType.
 */
package app.types

import typesystem.KotlinType

interface TypeProvider : CatalogMusicDelegate {
    val type: KotlinType
}
