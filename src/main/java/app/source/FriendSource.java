package app.source;

import app.analytics.source.FriendSourceContract;

import kotlin.coroutines.Continuation;

/**
 * The referrer code request goes through safeNetworkCall with its own failure message.
 */
public final class FriendSource extends BaseSource implements FriendSourceContract {
    public Object submitReferrerCode(int i, String str, String str2, String str3, Continuation<? super String> continuation) {
        return safeNetworkCall(new CreditRefererCoroutine(i, str, str2, str3, null), "Error while submitting friend's referer code", continuation);
    }
}
