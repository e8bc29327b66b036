/*
 * Wraps the scratch card list read from scratchCardsList; the list is empty when the key is
 * absent.
 */
package api.model

import com.fasterxml.jackson.annotation.JsonProperty

data class ScratchCards(@JsonProperty("scratchCardsList") val scratchCardsList: List<ScratchCard> = emptyList())
