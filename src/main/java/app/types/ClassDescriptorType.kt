/*
 * Wraps a ClassDescriptor as a CatalogMusicDelegate whose default type is the descriptor's default
 * type. Two instances are equal, and hash alike, exactly when their descriptors are equal.
 */
package app.types

import descriptors.ClassDescriptor

import typesystem.KotlinType

class ClassDescriptorType(override val classDescriptor: ClassDescriptor, original: ClassDescriptorType?) :
    CatalogMusicDelegate, ClassDescriptorProvider {
    val classDescriptorCopy: ClassDescriptor = classDescriptor
    override fun defaultType(): KotlinType = classDescriptor.defaultType
    override fun equals(other: Any?) = classDescriptor == (other as? ClassDescriptorType)?.classDescriptor
    override fun hashCode() = classDescriptor.hashCode()
    override fun toString() = "Class{${classDescriptor.defaultType}}"
}
