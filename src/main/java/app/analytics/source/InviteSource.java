/*
 * Wraps a non-null FriendSourceContract in a public final field; a null argument is rejected
 * through Kotlin's parameter check before assignment.
 */
package app.analytics.source;

import kotlin.jvm.internal.Intrinsics;

public final class InviteSource {
    public final FriendSourceContract source;

    public InviteSource(FriendSourceContract friendSourceContract) {
        if (friendSourceContract == null) {
            Intrinsics.checkNotNullParameter(null, "inviteSource");
            throw null;
        }
        this.source = friendSourceContract;
    }
}
