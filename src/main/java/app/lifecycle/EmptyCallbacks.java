/*
 * Implements CatalogMusicDelegate while declaring no fields or methods of its own.
 */
package app.lifecycle;

public class EmptyCallbacks  implements CatalogMusicDelegate {
}
