package app.analytics.source;

import f.d.b.Intrinsics;

public final class TransferPaytmSource {
    public final PaytmTransferContract source;

    public TransferPaytmSource(PaytmTransferContract paytmTransferContract) {
        // Null is rejected, so the final source field is never null.
        if (paytmTransferContract == null) {
            Intrinsics.a("transferPaytmSource");
            throw null;
        }
        this.source = paytmTransferContract;
    }
}
