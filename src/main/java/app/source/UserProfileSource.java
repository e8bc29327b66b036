package app.source;

import app.analytics.source.ProfileSourceContract;

import kotlin.coroutines.Continuation;

/**
 * Each request runs its coroutine through safeNetworkCall, and the text passed with it is that
 * request's failure message.
 */
public final class UserProfileSource extends BaseSource implements ProfileSourceContract {
    public Object removeProfilePicture(String str, Continuation<? super String> continuation) {
        return safeNetworkCall(new RemoveProfilePictureCoroutine(str, null), "Error while trying to remove user's profile picture", continuation);
    }

    public Object updateProfile(int i, String str, String str2, long j, Continuation<? super String> continuation) {
        return safeNetworkCall(new EditProfileCoroutine(i, str, str2, j, null), "Error while trying to update user's profile data", continuation);
    }
}
