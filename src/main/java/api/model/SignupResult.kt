/*
 * Holds a signup response's numeric status and user list. userData is a var, so it can be replaced
 * after parsing.
 */
package api.model

import com.fasterxml.jackson.annotation.JsonProperty

data class SignupResult(@JsonProperty("status") val status: Int = 0, @JsonProperty("userData") var userData: List<UserData> = emptyList())
