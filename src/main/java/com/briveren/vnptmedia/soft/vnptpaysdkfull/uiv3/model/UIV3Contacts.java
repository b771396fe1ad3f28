/*
 * Immutable pair of a contact's display name and phone number, set once in the constructor and
 * read through the two getters; because it is Serializable, it can travel as an Intent or Bundle
 * extra.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model;

import java.io.Serializable;

/**
 * A phone contact picked as the recipient.
 */
public class UIV3Contacts implements Serializable {
    private String contactsName;
    private String contactPhoneNumber;

    public UIV3Contacts(String contactsName, String contactPhoneNumber) {
        this.contactsName = contactsName;
        this.contactPhoneNumber = contactPhoneNumber;
    }

    public String getContactsName() {
        return contactsName;
    }

    public String getContactPhoneNumber() {
        return contactPhoneNumber;
    }
}
