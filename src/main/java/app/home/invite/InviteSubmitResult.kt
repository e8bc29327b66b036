package app.home.invite

import app.source.FriendSource

class InviteSubmitResult(val action: InviteSubmitCoroutine, val userId: Int, val userName: String, val androidId: String) {
    /**
     * Sends action.inviteCode with the user's id and name and the android id. Throws unless the
     * source is a FriendSource.
     */
    suspend operator fun invoke() = (action.presenter.inviteRepository.source as FriendSource).submitReferrerCode(userId, userName,action.inviteCode,androidId)
}
