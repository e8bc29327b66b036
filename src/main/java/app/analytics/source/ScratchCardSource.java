package app.analytics.source;

import f.d.b.Intrinsics;

public final class ScratchCardSource {
    public final HomeSourceContract source;

    public ScratchCardSource(HomeSourceContract homeSourceContract) {
        // A null argument ends in an exception; source is never null.
        if (homeSourceContract == null) {
            Intrinsics.a("scratchCardSource");
            throw null;
        }
        this.source = homeSourceContract;
    }
}
