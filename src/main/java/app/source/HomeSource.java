/*
 * Home screen data access: both methods wrap a request coroutine in BaseSource.safeNetworkCall
 * with their own error text. One fetches the user's scratch cards, and the other tracks an offer
 * for the user and returns a ScratchResult.
 */
package app.source;

import api.model.ScratchCards;
import api.model.ScratchResult;

import app.analytics.source.HomeSourceContract;

import kotlin.coroutines.Continuation;

public final class HomeSource extends BaseSource implements HomeSourceContract {
    public Object getScratchCardsForHome(int userId, Continuation<? super ScratchCards> continuation) {
        return safeNetworkCall(new GetScratchCardsCoroutine(userId, null), "Error while retrieving scratch cards for home", continuation);
    }

    public Object trackOffer(int userId, int offerId, Continuation<? super ScratchResult> continuation) {
        return safeNetworkCall(new TrackOfferCoroutine(userId, offerId, null), "Error while tracking user offer", continuation);
    }
}
