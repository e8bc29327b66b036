package app.analytics.source;

import f.d.b.Intrinsics;

public final class OnboardingSource {
    public final DeviceSourceContract source;

    public OnboardingSource(DeviceSourceContract deviceSourceContract) {
        // Null is rejected; throw null raises NullPointerException if Intrinsics.a returns.
        if (deviceSourceContract == null) {
            Intrinsics.a("onboardingSource");
            throw null;
        }
        this.source = deviceSourceContract;
    }
}
