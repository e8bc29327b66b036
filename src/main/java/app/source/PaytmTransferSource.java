/*
 * Transfers a number of coins to a Paytm number for the user named by an encrypted id, passing the
 * request coroutine to BaseSource.safeNetworkCall with an error text.
 */
package app.source;

import app.analytics.source.PaytmTransferContract;

import kotlin.coroutines.Continuation;

public final class PaytmTransferSource extends BaseSource implements PaytmTransferContract {
    public Object transferToPaytm(String encryptedId, long coins, long paytmNumber, Continuation<? super String> continuation) {
        return safeNetworkCall(new TransferPaytmContinuation(encryptedId, coins, paytmNumber, null), "Error while trying to transfer user money to paytm", continuation);
    }
}
