/*
 * Holds one scratch card's display data and makes it Parcelable: writeToParcel writes the eight
 * fields in declaration order, and the CREATOR it exposes must read them back in that same order.
 */
package app.source

import android.os.Parcel
import android.os.Parcelable

data class ViewScratchCard(
    val cardQuoteId: Int = 0,
    val scratchCardBGColor: String = "#FFFFFF",
    val scratchCardDisplayedImageURL: String = "",
    val scratchCardId: Int = 0,
    val scratchCardRevealedImageURL: String? = "",
    val scratchCardRevealedQuote: String? = "",
    val scratchCardTitle: String = "",
    val scratchCardType: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(cardQuoteId)
        dest.writeString(scratchCardBGColor)
        dest.writeString(scratchCardDisplayedImageURL)
        dest.writeInt(scratchCardId)
        // The revealed image URL and quote may be null; writeString accepts null, so the reading
        // side must allow it too.
        dest.writeString(scratchCardRevealedImageURL)
        dest.writeString(scratchCardRevealedQuote)
        dest.writeString(scratchCardTitle)
        dest.writeString(scratchCardType)
    }
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<ViewScratchCard> = ScratchCardCreator()
    }
}
