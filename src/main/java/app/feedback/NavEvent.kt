/*
 * Navigation events for the feedback screens; Close, a singleton, is the only one.
 */
package app.feedback

sealed class NavEvent {

    object Close : NavEvent()
}
