/*
 * Declares the HTTP endpoints that Retrofit turns into suspend calls. Each call returns a
 * retrofit2 Response that wraps either a model type or a raw String body, so a non-2xx reply
 * arrives as a value instead of an exception. Most POSTs send form-urlencoded fields,
 * uploadPicture is multipart, and loadHome and checkEmail are GETs with query parameters. Users
 * are named either by an integer id or by an encrypted id string, depending on the endpoint.
 */
package app.network

import api.model.LoginResult
import api.model.ScratchCards
import api.model.ScratchResult
import api.model.SignupResult
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface ApiService {


    @FormUrlEncoded
    @POST("login")
    suspend fun login(
        @Field("user_email") email: String,
        @Field("user_password") password: String
    ): Response<LoginResult>


    /**
     * Because androidId defaults to an empty string, callers may leave it out and the field is
     * still sent.
     */
    @FormUrlEncoded
    @POST("signup")
    suspend fun signup(
        @Field("user_email") email: String,
        @Field("user_password") password: String,
        @Field("user_fullname") fullName: String,
        @Field("android_id") androidId: String = ""
    ): Response<SignupResult>


    /**
     * The optional fields default to a single space, not an empty string. The Android id key here
     * is androidId, unlike signup's android_id.
     */
    @FormUrlEncoded
    @POST("fb-signup")
    suspend fun facebookSignup(
        @Field("user_email") email: String,
        @Field("user_fullname") fullName: String,
        @Field("user_fb_id") fbId: String,

        @Field("user_fb_url") user_fb_url: String = " ",
        @Field("androidId") androidId: String = " "

    ): Response<SignupResult>

    /**
     * Coins and paytmNumber are Long values, so they are sent as decimal text in the form body.
     */
    @FormUrlEncoded
    @POST("redeem/coins")
    suspend fun redeemCoins(
        @Field("userEncryptedId") userEncryptedId: String,
        @Field("coins") coins: Long,
        @Field("paytmNumber") paytmNumber: Long
    ): Response<String>


    @FormUrlEncoded
    @POST("update-paytm")
    suspend fun updatePaytm(
        @Field("loggedInUserId") userId: Int,
        @Field("paytmNumber") paytmNumber: Long
    ): Response<String>









    /**
     * advert defaults to empty, so only the encrypted device id and the FCM token are required.
     */
    @FormUrlEncoded
    @POST("register-device")
    suspend fun registerDevice(
        @Field("deviceDataEncId") deviceDataEncId: String,
        @Field("FCM_Id") fcmToken: String,
        @Field("ADVERTISEMENT_Id") advert: String = ""
    ): Response<String>

    @GET("home")
    suspend fun loadHome(
        @Query("loggedInUserId") userId: Int
    ): Response<ScratchCards>

    @FormUrlEncoded
    @POST("track-offer")
    suspend fun trackOffer(
        @Field("loggedInUserId") userId: Int,
        @Field("cardQuoteId") cardQuoteId: Int
    ): Response<ScratchResult>


    /**
     * The file travels as a multipart part, while encryptedUserId goes in the URL query string.
     */
    @Multipart
    @POST("uploadPicture")
    suspend fun uploadPicture(
        @Part file: MultipartBody.Part,
        @Query("encryptedUserId")
        encryptedId: String
    ):Response<String>

    @FormUrlEncoded
    @POST("removePicture")
    suspend fun removePicture(
        @Field("encryptedUserId") encryptedId: String
    ):Response<String>

    @FormUrlEncoded
    @POST("profile-edit")
    suspend fun updateProfile(
        @Field("userId") userId: Int,
        @Field("fullName")fullName:String,
        @Field("emailId")emailId:String,
        @Field("paytmMobNum")paytmMobNum:Long

    ):Response<String>

    /**
     * The invite code is sent under the hyphenated key invite-code.
     */
    @FormUrlEncoded
    @POST("credit-refer")
    suspend fun creditRefer(

        @Field("loggedInUserId") userId: Int,
        @Field("user_full_name")fullName:String,
        @Field("invite-code")referCode:String,
        @Field("androidId")androidId:String

    ):Response<String>


    /**
     * Retrofit URL-encodes the email into the query string.
     */
    @GET("check-email")

    suspend fun checkEmail(

        @Query("email") email: String

    ):Response<String>
}
