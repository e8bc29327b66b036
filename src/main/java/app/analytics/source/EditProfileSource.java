package app.analytics.source;

import kotlin.jvm.internal.Intrinsics;

public final class EditProfileSource {
    public final ProfileSourceContract source;

    public EditProfileSource(ProfileSourceContract profileSourceContract) {
        // Null is rejected; if checkNotNullParameter returns, throw null still raises NullPointerException.
        if (profileSourceContract == null) {
            Intrinsics.checkNotNullParameter(null, "editProfileSource");
            throw null;
        }
        this.source = profileSourceContract;
    }
}
