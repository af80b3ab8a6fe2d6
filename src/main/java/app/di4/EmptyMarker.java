/*
 * Interface with no members, usable only as a type marker.
 */
package app.di4;

public interface EmptyMarker {
}
