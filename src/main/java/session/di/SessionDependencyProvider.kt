/*
 * Supplies a function that calls SessionFactory.createSession on every invocation, typed as Any?.
 */
package session.di

import session.SessionFactory

object SessionDependencyProvider {
    val instance: () -> Any? = {
        SessionFactory.createSession()
    }
}
