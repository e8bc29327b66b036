package app.analytics.source;

/**
 * The type of UpdatePaytmSource.source: the number update that PaytmSource makes.
 */
interface UpdatePaytmSourceType {
    suspend fun updatePaytmNumber(userId: Int, paytmNumber: Long): String?
}
