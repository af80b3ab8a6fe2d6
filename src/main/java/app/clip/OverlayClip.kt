/*
 * Marks overlay-track clips; it adds no members to Identifiable.
 */
package app.clip

interface OverlayClip : Identifiable {
}
