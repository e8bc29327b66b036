/*
 * Suspending transfer of a coin count for an encrypted id to a number; nullable reply.
 */
package app.analytics.source

interface PaytmTransferContract {
    suspend fun transferToPaytm(encryptedId: String, coins: Long, paytmNumber: Long): String?
}
