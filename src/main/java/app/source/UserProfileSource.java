/*
 * Profile edits: one method removes the profile picture by encrypted id, and the other updates
 * name, email and a long mobile number by user id. Each passes a request coroutine to
 * BaseSource.safeNetworkCall with an error text.
 */
package app.source;

import app.analytics.source.ProfileSourceContract;

import kotlin.coroutines.Continuation;

public final class UserProfileSource extends BaseSource implements ProfileSourceContract {
    public Object removeProfilePicture(String encryptedId, Continuation<? super String> continuation) {
        return safeNetworkCall(new RemoveProfilePictureCoroutine(encryptedId, null), "Error while trying to remove user's profile picture", continuation);
    }

    public Object updateProfile(int userId, String fullName, String email, long mobile, Continuation<? super String> continuation) {
        return safeNetworkCall(new EditProfileCoroutine(userId, fullName, email, mobile, null), "Error while trying to update user's profile data", continuation);
    }
}
