package app.source;

import api.model.ScratchCards;
import api.model.ScratchResult;

import app.analytics.source.HomeSourceContract;

import kotlin.coroutines.Continuation;

public final class HomeSource extends BaseSource implements HomeSourceContract {
    /**
     * Both requests are wrapped by safeNetworkCall; each passes its own failure message and its
     * int arguments unchanged.
     */
    public Object getScratchCardsForHome(int i, Continuation<? super ScratchCards> continuation) {
        return safeNetworkCall(new GetScratchCardsCoroutine(i, null), "Error while retrieving scratch cards for home", continuation);
    }

    public Object trackOffer(int i, int i2, Continuation<? super ScratchResult> continuation) {
        return safeNetworkCall(new TrackOfferCoroutine(i, i2, null), "Error while tracking user offer", continuation);
    }
}
