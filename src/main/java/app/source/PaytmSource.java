/*
 * Updates the user's Paytm number by wrapping the request coroutine in BaseSource.safeNetworkCall
 * with an error text; the number is a long, so ten-digit values above the int range fit.
 */
package app.source;

import app.analytics.source.UpdatePaytmSourceType;

import kotlin.coroutines.Continuation;

public final class PaytmSource extends BaseSource implements UpdatePaytmSourceType {
    public Object updatePaytmNumber(int userId, long paytmNumber, Continuation<? super String> continuation) {
        return safeNetworkCall(new UpdatePaytmContinuation(userId, paytmNumber, null), "Error while trying to update paytm number of user", continuation);
    }
}
