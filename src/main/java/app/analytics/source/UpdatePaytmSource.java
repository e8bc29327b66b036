package app.analytics.source;

import f.d.b.Intrinsics;

public final class UpdatePaytmSource {
    public final UpdatePaytmSourceType source;

    public UpdatePaytmSource(UpdatePaytmSourceType updatePaytmSourceType) {
        // A null argument ends in an exception; source is never null afterwards.
        if (updatePaytmSourceType == null) {
            Intrinsics.a("updatePaytmSource");
            throw null;
        }
        this.source = updatePaytmSourceType;
    }
}
