/*
 * Submits a referral code, together with the user id, full name and Android id, by wrapping the
 * request coroutine in BaseSource.safeNetworkCall with an error text.
 */
package app.source;

import app.analytics.source.FriendSourceContract;

import kotlin.coroutines.Continuation;

public final class FriendSource extends BaseSource implements FriendSourceContract {
    public Object submitReferrerCode(int userId, String fullName, String inviteCode, String androidId, Continuation<? super String> continuation) {
        return safeNetworkCall(new CreditRefererCoroutine(userId, fullName, inviteCode, androidId, null), "Error while submitting friend's referer code", continuation);
    }
}
