/*
 * Contract for CatalogMusicDelegate implementations that also expose a ClassDescriptor.
 */
package app.types

import descriptors.ClassDescriptor

interface ClassDescriptorProvider : CatalogMusicDelegate {
    val classDescriptor: ClassDescriptor
}
