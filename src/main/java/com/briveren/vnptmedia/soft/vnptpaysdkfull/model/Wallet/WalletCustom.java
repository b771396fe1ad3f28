/*
 * Only id is fixed at construction. The profile fields start null and are filled through the
 * setters, and there are no getters, so any field the caller leaves unset stays null in the
 * object.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet;

import java.io.Serializable;

/** The profile fields of a wallet, as edited by the user. */
public class WalletCustom implements Serializable {
    private long id;
    private String phoneNumber;
    private String name;
    private String email;
    private String idNumber;
    private String address;

    public WalletCustom(long id) {
        this.id = id;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
