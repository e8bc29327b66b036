/*
 * Stores the latest Firebase messaging token in the shared preferences under UserFcmId, the value
 * onboarding reads to register the device; incoming messages are ignored.
 */
package com.valsavia.framework.services

import androidx.core.content.edit
import app.util.PrefsHolder
import app.util.UserDataKey
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Firebase Messaging Service; stores the FCM registration token.
 * */
class ValsaViaMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        // Incoming messages are ignored.
    }

    override fun onNewToken(newToken: String?) {
        // A null token is stored as empty, which onboarding treats as no token.
        val token = newToken ?: ""
        PrefsHolder.prefs?.edit {
            putString(UserDataKey.UserFcmId.name, token)
        }
    }

}
