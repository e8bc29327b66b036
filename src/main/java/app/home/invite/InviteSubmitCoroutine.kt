/*
 * Submits an invite code for the stored user and tells the presenter's view how it went. The user
 * id and name are read from shared preferences, and the request runs on the IO dispatcher.
 * InviteSubmitCoroutine wraps the call so that it can be invoked like a function.
 */
package app.home.invite

import app.util.PrefsHolder
import app.util.UserDataKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal suspend fun InvitePresenter.onInviteSubmitCoroutine(inviteCode: String) {
    val userId = PrefsHolder.prefs?.getInt(UserDataKey.UserId.name, -1) ?: -1
    val userName = PrefsHolder.prefs?.getString(UserDataKey.UserFullName.name, "") ?: ""
    val androidId = deviceUtils.getAndroidId()
    view?.showProcessing()
    val inviteResponse = withContext(Dispatchers.IO) {
        submitInviteCode(userId, userName, androidId, inviteCode)
    }
    inviteResponse
        ?.let {
            // A status of 0 means success, and any other value means the code was rejected; a null
            // reply shows a technical error. A reply without an integer status field throws
            // JSONException here.
            val status = JSONObject(it).getInt("status")
            if (status == 0) {
                view?.showMessage("Success")
            } else {
                view?.showMessage("Not a valid invite code")
            }
        }
        ?: view?.showMessage("Technical error")
}

class InviteSubmitCoroutine(val presenter: InvitePresenter, val inviteCode: String) {
    suspend operator fun invoke() = presenter.onInviteSubmitCoroutine(inviteCode)
}

/**
 * Sends the friend's code with the user's id and name and this device's android id.
 */
internal suspend fun InvitePresenter.submitInviteCode(userId: Int, userName: String, androidId: String, inviteCode: String) =
    InviteSubmitResult(InviteSubmitCoroutine(this, inviteCode), userId, userName, androidId).invoke()
