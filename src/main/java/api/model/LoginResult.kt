/*
 * Holds a login response's user list, read by Jackson from the userData key; the list is nullable
 * and defaults to empty.
 */
package api.model

import com.fasterxml.jackson.annotation.JsonProperty

data class LoginResult(@JsonProperty("userData") val userData: List<UserData>? = emptyList())
