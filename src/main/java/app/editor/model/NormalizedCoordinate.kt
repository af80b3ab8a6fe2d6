package app.editor.model

/** A point given as fractions (0..1) of an element or of the screen. */
sealed class NormalizedCoordinate
