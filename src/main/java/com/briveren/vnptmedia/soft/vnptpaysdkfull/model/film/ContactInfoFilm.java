/*
 * Holds a name, phone number and email, set together by the three-argument constructor and read
 * through getters; nothing checks their format.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

/** The contact the tickets are booked for. */
public class ContactInfoFilm implements Serializable {
    private String name;
    private String phoneNumber;
    private String email;

    /**
     * Leaves all three fields null, and with no setters they stay null unless a deserializer fills
     * them.
     */
    public ContactInfoFilm() {
    }

    public ContactInfoFilm(String name, String phoneNumber, String email) {
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmail() {
        return email;
    }
}
