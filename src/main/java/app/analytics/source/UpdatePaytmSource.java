/*
 * Wraps an UpdatePaytmSourceType in a public final field, rejecting a null argument through
 * Kotlin's parameter check before the field is assigned.
 */
package app.analytics.source;

import kotlin.jvm.internal.Intrinsics;

public final class UpdatePaytmSource {
    public final UpdatePaytmSourceType source;

    public UpdatePaytmSource(UpdatePaytmSourceType updatePaytmSourceType) {
        if (updatePaytmSourceType == null) {
            Intrinsics.checkNotNullParameter(null, "updatePaytmSource");
            throw null;
        }
        this.source = updatePaytmSourceType;
    }
}
