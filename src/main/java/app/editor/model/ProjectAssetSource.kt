/*
 * Merges ClipTiming and Keyframed into one type, adding no members.
 */
package app.editor.model

interface ProjectAssetSource : ClipTiming, Keyframed
