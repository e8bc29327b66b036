/*
 * Describes one scratch card, with each property bound to its JSON key through Jackson
 * annotations.
 */
package api.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every property has a default, so a key missing from the JSON becomes 0 or an empty string. Only
 * the revealed image URL and the revealed quote are typed to accept null.
 */
data class ScratchCard(
        @JsonProperty("cardQuoteId") val cardQuoteId: Int = 0,
        @JsonProperty("scratchCardBGColor") val scratchCardBGColor: String = "",
        @JsonProperty("scratchCardDisplayedImageURL") val scratchCardDisplayedImageURL: String = "",
        @JsonProperty("scratchCardId") val scratchCardId: Int = 0,
        @JsonProperty("scratchCardRevealedImageURL") val scratchCardRevealedImageURL: String? = "",
        @JsonProperty("scratchCardRevealedQuote") val scratchCardRevealedQuote: String? = "",
        @JsonProperty("scratchCardTitle") val scratchCardTitle: String = "",
        @JsonProperty("scratchCardType") val scratchCardType: String = "")
