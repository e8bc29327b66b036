/*
 * Wraps a HomeSourceContract in a public final field; a null argument fails through Kotlin's
 * parameter check before anything is stored.
 */
package app.analytics.source;

import kotlin.jvm.internal.Intrinsics;

public final class ScratchCardSource {
    public final HomeSourceContract source;

    public ScratchCardSource(HomeSourceContract homeSourceContract) {
        if (homeSourceContract == null) {
            Intrinsics.checkNotNullParameter(null, "scratchCardSource");
            throw null;
        }
        this.source = homeSourceContract;
    }
}
