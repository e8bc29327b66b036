// Stand-in for Firebase's RemoteMessage (push service, not rebuilt).
package com.google.firebase.messaging;

public final class RemoteMessage {
}
