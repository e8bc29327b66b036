/*
 * Holds a PaytmTransferContract in a public final field; passing null triggers Kotlin's parameter
 * check, so the field is never assigned null.
 */
package app.analytics.source;

import kotlin.jvm.internal.Intrinsics;

public final class TransferPaytmSource {
    public final PaytmTransferContract source;

    public TransferPaytmSource(PaytmTransferContract paytmTransferContract) {
        if (paytmTransferContract == null) {
            Intrinsics.checkNotNullParameter(null, "transferPaytmSource");
            throw null;
        }
        this.source = paytmTransferContract;
    }
}
