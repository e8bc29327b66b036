/*
 * Carries two Long coin values from a scratch response, each defaulting to zero when missing.
 */
package api.model

import com.fasterxml.jackson.annotation.JsonProperty

data class ScratchResult(@JsonProperty("cardRandomCoins") val cardRandomCoins: Long = 0L, @JsonProperty("totalCoinsBalance") val totalCoinsBalance: Long = 0L)
