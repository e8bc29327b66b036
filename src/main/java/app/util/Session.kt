package app.util

import androidx.core.content.edit
import api.model.UserData
import app.network.RetrofitClient

/**
 * Stores the signed-in user under the UserDataKey names that the screens read.
 */
fun saveSession(userData: UserData) {
    PrefsHolder.prefs?.edit {
        putInt(UserDataKey.UserId.name, userData.userId)
        putLong(UserDataKey.UserBalanceCoins.name, userData.userBalanceCoins)
        putLong(UserDataKey.UserMobileNumber.name, userData.userPaytmMobile)
        putString(UserDataKey.UserEmail.name, userData.userEmail)
        putString(UserDataKey.UserEncryptedId.name, userData.userEncryptedId)
        putString(UserDataKey.UserInviteCode.name, userData.userInviteCode)
        putString(UserDataKey.UserFullName.name, userData.userFullName)
        userData.androidId?.let { putString(UserDataKey.AndroidId.name, it) }
    }
}

/**
 * Where the API serves the stored user's profile picture.
 */
fun profilePictureUrl(): String =
    RetrofitClient.BASE_URL + "picture/" + (PrefsHolder.prefs?.getString(UserDataKey.UserEncryptedId.name, "") ?: "")

fun defaultImage(): String = profilePictureUrl()
