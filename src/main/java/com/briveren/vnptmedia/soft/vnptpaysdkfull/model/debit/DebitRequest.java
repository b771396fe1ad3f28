/*
 * Carries the reference transaction id of a wallet debit between Android components by writing its
 * one string into a Parcel and reading it back; CREATOR rebuilds the object on the receiving side.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit;

import android.os.Parcel;
import android.os.Parcelable;

/** Wallet debit order, passed as a Parcelable ("debitRequest"). */
public class DebitRequest implements Parcelable {
    private String referenceTransactionId;

    /**
     * Must read fields in the same order writeToParcel writes them, or values land in the wrong
     * field once more fields are added.
     */
    protected DebitRequest(Parcel in) {
        referenceTransactionId = in.readString();
    }

    public String getReferenceTransactionId() {
        return referenceTransactionId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(referenceTransactionId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DebitRequest> CREATOR = new Creator<DebitRequest>() {
        @Override
        public DebitRequest createFromParcel(Parcel in) {
            return new DebitRequest(in);
        }

        @Override
        public DebitRequest[] newArray(int size) {
            return new DebitRequest[size];
        }
    };
}
