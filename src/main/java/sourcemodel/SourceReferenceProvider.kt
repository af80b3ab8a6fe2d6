/*
 * Gives access to one SourceReference, which is a file path plus a position.
 */
package sourcemodel

interface SourceReferenceProvider {
    val reference: SourceReference
}
