/*
 * A top-up order that moves between Android components as a Parcelable. Its only constructor reads
 * from a Parcel, so instances normally come from CREATOR, and writeToParcel and that constructor
 * must stay in step.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Phone top-up order, passed as a Parcelable ("topUpRequest"). The partner transaction id is the
 * fallback when the reference id is empty.
 */
public class TopupRequest implements Parcelable {
    private String partnerTransactionId;
    private String referenceTransactionId;

    /**
     * Reads partnerTransactionId, then referenceTransactionId, the same order writeToParcel writes
     * them; a new field must be added at the same position on both sides.
     */
    protected TopupRequest(Parcel in) {
        partnerTransactionId = in.readString();
        referenceTransactionId = in.readString();
    }

    public String getPartnerTransactionId() {
        return partnerTransactionId;
    }

    public String getReferenceTransactionId() {
        return referenceTransactionId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(partnerTransactionId);
        dest.writeString(referenceTransactionId);
    }

    @Override
    public int describeContents() {
        // Zero, because nothing in the parcel is a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild the order from the extra; removing or
     * renaming it makes unparceling fail.
     */
    public static final Creator<TopupRequest> CREATOR = new Creator<TopupRequest>() {
        @Override
        public TopupRequest createFromParcel(Parcel in) {
            return new TopupRequest(in);
        }

        @Override
        public TopupRequest[] newArray(int size) {
            return new TopupRequest[size];
        }
    };
}
