package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet;

import java.io.Serializable;

/**
 * The signed-in wallet user. sex is 0 for a woman; verifyIdNumber is 1 once the id number is
 * verified. dob, avatarUrl, verifyEmailStatus, kycStatus and customerInfoId have no getter:
 * SessionManager.createLoginSession reads them from this object's Gson tree.
 */
public class WalletUser implements Serializable {
    private long id;
    private String name;
    private String phoneNumber;
    private String email;
    private String idNumber;
    private String address;
    private int sex;
    private Integer verifyIdNumber;
    private String dob;
    private String avatarUrl;
    private int verifyEmailStatus;
    private int kycStatus;
    private int customerInfoId;

    public long getId() {
        return id;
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

    public String getIdNumber() {
        return idNumber;
    }

    public String getAddress() {
        return address;
    }

    public int getSex() {
        return sex;
    }

    public Integer getVerifyIdNumber() {
        return verifyIdNumber;
    }
}
