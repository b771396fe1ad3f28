/*
 * Holds one passenger's name in three parts and the baggage picked for the depart and return legs.
 * With no constructor arguments or setters, its fields can be filled only by reflection-based
 * mapping or Java deserialization.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

/** A passenger of a booking with the baggage chosen for each leg. */
public class GuestInforObject implements Serializable {
    private String firstName;
    private String middleName;
    private String lastName;
    /**
     * BaggageObject must itself be Serializable, or serializing a passenger with baggage set
     * fails.
     */
    private BaggageObject baggageDepart;
    private BaggageObject baggageReturn;

    public String getFirstName() {
        return firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public BaggageObject getBaggageDepart() {
        return baggageDepart;
    }

    public BaggageObject getBaggageReturn() {
        return baggageReturn;
    }
}
