/*
 * Picks which asset kinds apply: both, images only, or videos only.
 */
package app.media5

enum class MediaFilter { ALL, PHOTOS, VIDEOS }
