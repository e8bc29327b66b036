/*
 * Rebuilds a ViewScratchCard from a Parcel by reading an int, two strings, an int and four more
 * strings in that order. This order must match the order in which the card writes itself.
 */
package app.source;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ScratchCardCreator implements Parcelable.Creator<ViewScratchCard> {
    @Override
    public ViewScratchCard createFromParcel(Parcel parcel) {
        Intrinsics.checkParameterIsNotNull(parcel, "source");
        int readInt = parcel.readInt();
        String readString = parcel.readString();
        // Null for this string, and for the second, fifth and sixth strings, becomes an empty
        // string; the third and fourth strings are passed on as read and may stay null.
        if (readString == null) {
            readString = "";
        }
        String readString2 = parcel.readString();
        if (readString2 == null) {
            readString2 = "";
        }
        int readInt2 = parcel.readInt();
        String readString3 = parcel.readString();
        String readString4 = parcel.readString();
        String readString5 = parcel.readString();
        if (readString5 == null) {
            readString5 = "";
        }
        String readString6 = parcel.readString();
        if (readString6 == null) {
            readString6 = "";
        }
        return new ViewScratchCard(readInt, readString, readString2, readInt2, readString3, readString4, readString5, readString6);
    }

    @Override
    public ViewScratchCard[] newArray(int i) {
        return new ViewScratchCard[i];
    }
}
