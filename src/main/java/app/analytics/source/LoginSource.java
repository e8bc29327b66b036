package app.analytics.source;

import f.d.b.Intrinsics;

public final class LoginSource {
    public final LoginSourceContract source;

    public LoginSource(LoginSourceContract loginSourceContract) {
        // A null argument ends in an exception; source is never null.
        if (loginSourceContract == null) {
            Intrinsics.a("loginSource");
            throw null;
        }
        this.source = loginSourceContract;
    }
}
