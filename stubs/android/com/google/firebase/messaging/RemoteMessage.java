// Plain stand-in for Firebase Cloud Messaging's RemoteMessage: only the type that push handlers receive; carries nothing.
package com.google.firebase.messaging;

public final class RemoteMessage {
}
