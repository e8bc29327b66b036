/*
 * Reads the user's own invite code from shared preferences, empty when absent.
 */
package app.home.invite

import app.util.PrefsHolder
import app.util.UserDataKey

internal suspend fun InvitePresenter.userInviteCode(): String {
    return PrefsHolder.prefs?.getString(UserDataKey.UserInviteCode.name, "") ?: ""
}
