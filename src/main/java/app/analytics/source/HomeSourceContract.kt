/*
 * Suspending calls that fetch a user's scratch cards and track an offer; both results nullable.
 */
package app.analytics.source

import api.model.ScratchCards
import api.model.ScratchResult

interface HomeSourceContract {
    suspend fun getScratchCardsForHome(userId: Int): ScratchCards?
    suspend fun trackOffer(userId: Int, offerId: Int): ScratchResult?
}
