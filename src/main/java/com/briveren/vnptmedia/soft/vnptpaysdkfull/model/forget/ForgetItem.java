package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.forget;

import java.io.Serializable;

/**
 * Data of the "forgot password" phone check (error 139): the email the OTP can be sent to.
 */
public class ForgetItem implements Serializable {
    private String email;

    public String getEmail() {
        return email;
    }
}
