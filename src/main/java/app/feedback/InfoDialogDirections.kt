/*
 * Holder with a private constructor and an empty companion that declares no navigation actions.
 */
package app.feedback

class InfoDialogDirections private constructor() {
    companion object
}
