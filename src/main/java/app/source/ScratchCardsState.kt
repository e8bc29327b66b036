/*
 * Holds a mutable list of scratch cards, empty by default.
 */
package app.source

data class ScratchCardsState(
    var scratchCards: MutableList<ViewScratchCard> = mutableListOf()
)
