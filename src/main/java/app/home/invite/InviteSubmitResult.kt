package app.home.invite

import app.source.FriendSource

class InviteSubmitResult(val action: InviteSubmitCoroutine, val userId: Int, val friend_id: String, val inviteCode: String) {
    /**
     * Sends both action.inviteCode and this inviteCode. Throws unless the source is a
     * FriendSource.
     */
    suspend operator fun invoke() = (action.presenter.inviteRepository.source as FriendSource).submitReferrerCode(userId, friend_id,action.inviteCode,inviteCode)
}
