package app.analytics.source;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingSource {
    public final DeviceSourceContract source;

    public OnboardingSource(DeviceSourceContract deviceSourceContract) {
        // Null is rejected; throw null raises NullPointerException if checkNotNullParameter returns.
        if (deviceSourceContract == null) {
            Intrinsics.checkNotNullParameter(null, "onboardingSource");
            throw null;
        }
        this.source = deviceSourceContract;
    }
}
