/*
 * Top-level lambda that calls createSession again on every invocation instead of keeping one
 * session.
 */
package app.provider

import app.session.createSession

val DefaultSessionProvider = { createSession() }
