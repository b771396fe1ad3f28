/*
 * Nothing in the class sets either field, so both arrive null unless deserialization fills them
 * from the answer.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;
import java.util.List;

/** Answer of getListBank. */
public class ListBank implements Serializable {
    private String errorCode;
    private List<Bank> listBank;

    public String getErrorCode() {
        return errorCode;
    }

    public List<Bank> getListBank() {
        return listBank;
    }
}
