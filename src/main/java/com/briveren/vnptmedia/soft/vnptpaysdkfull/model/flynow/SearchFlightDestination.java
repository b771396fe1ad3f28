/*
 * An airport choice that moves between Android components as a Parcelable: writeToParcel flattens
 * it into two strings, and CREATOR rebuilds it through the Parcel constructor.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import android.os.Parcel;
import android.os.Parcelable;

/** An airport to fly from or to: its name and code (e.g. "HAN"). */
public class SearchFlightDestination implements Parcelable {
    private String name;
    private String codeName;

    public SearchFlightDestination(String name, String codeName) {
        this.name = name;
        this.codeName = codeName;
    }

    /**
     * Reads in the same order writeToParcel writes, name then codeName; swapping either side would
     * put the code into the name field.
     */
    protected SearchFlightDestination(Parcel in) {
        name = in.readString();
        codeName = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getCodeName() {
        return codeName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(codeName);
    }

    @Override
    public int describeContents() {
        // Zero, because nothing in the parcel is a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static field by name when it unparcels, so removing or renaming it
     * makes unparceling fail.
     */
    public static final Creator<SearchFlightDestination> CREATOR = new Creator<SearchFlightDestination>() {
        @Override
        public SearchFlightDestination createFromParcel(Parcel in) {
            return new SearchFlightDestination(in);
        }

        @Override
        public SearchFlightDestination[] newArray(int size) {
            return new SearchFlightDestination[size];
        }
    };
}
