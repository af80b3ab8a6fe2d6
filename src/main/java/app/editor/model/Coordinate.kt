package app.editor.model

/** A point given in pixels of an element or of the screen. */
sealed class Coordinate
