/*
 * Holds one user's account record as Gson reads it from JSON, with each property bound by
 * @SerializedName to a JSON key spelled the same way.
 */
package api.model

import com.google.gson.annotations.SerializedName

/**
 * Only androidId, userFacebookID, userFacebookURL and userPassword may be null. userPaytmMobile
 * defaults to -1, while the other numeric properties default to 0.
 */
data class UserData(
    @SerializedName("androidId")
    val androidId: String?=  "",
    @SerializedName("deviceId")
    val deviceId: Int =  0,
    @SerializedName("userBalanceCoins")
    val userBalanceCoins: Long =  0,
    @SerializedName("userEmail")
    val userEmail: String =  "",
    @SerializedName("userEncryptedId")
    val userEncryptedId: String = "",
    @SerializedName("userFacebookID")
    val userFacebookID: String?= "",
    @SerializedName("userFacebookURL")
    val userFacebookURL: String?= "",
    @SerializedName("userFullName")
    val userFullName: String =  "",
    @SerializedName("userId")
    val userId: Int =  0,
    @SerializedName("userInviteCode")
    val userInviteCode: String =  "",
    @SerializedName("userJoinedDate")
    val userJoinedDate: String =  "",
    @SerializedName("userJoinedIP")
    val userJoinedIP: String =  "",


    @SerializedName("userPassword")
    val userPassword: String?=  "",
    @SerializedName("userPaytmMobile")
    val userPaytmMobile: Long =  -1
)
