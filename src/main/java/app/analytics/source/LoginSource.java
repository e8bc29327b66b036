/*
 * Holds a LoginSourceContract in a public final field, refusing null with Kotlin's parameter check
 * so the field is never left null.
 */
package app.analytics.source;

import kotlin.jvm.internal.Intrinsics;

public final class LoginSource {
    public final LoginSourceContract source;

    public LoginSource(LoginSourceContract loginSourceContract) {
        if (loginSourceContract == null) {
            Intrinsics.checkNotNullParameter(null, "loginSource");
            throw null;
        }
        this.source = loginSourceContract;
    }
}
