/*
 * Holds a billing gateway's answer to a bill inquiry as plain strings, plus the per-period
 * breakdown in billDetails, read back through getters. Amounts and codes stay strings, so callers
 * compare or parse them themselves; paymentCode is the one field that can be replaced after
 * parsing.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of a bill inquiry (billing envelope; responseCode "00" = found, billAmount "0" = nothing
 * owed). Used for electric, water and bill orders alike.
 */
public class InquirePartnerElectricResponse implements Serializable {
    private String responseCode;
    private String description;
    private String secureCode;
    private String transRequestId;
    private String transResponseId;
    private String serviceId;
    private String serviceProviderCode;
    private String partnerConnection;
    private String paymentCode;
    private String nameCustomer;
    private String addressCustomer;
    /**
     * Total owed, as a digit string; it is not parsed here, so a check for "0" is a text
     * comparison.
     */
    private String billAmount;
    private String options;
    /**
     * Stays null when the answer has no billDetails array; nothing here replaces it with an empty
     * list.
     */
    private List<BillDetail> billDetails;

    public String getResponseCode() {
        return responseCode;
    }

    public String getDescription() {
        return description;
    }

    public String getSecureCodeCode() {
        return secureCode;
    }

    public String getTransRequestId() {
        return transRequestId;
    }

    public String getTransResponseId() {
        return transResponseId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceProviderCode() {
        return serviceProviderCode;
    }

    public String getPartnerConnection() {
        return partnerConnection;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    /**
     * The only setter, so paymentCode is the only field a caller can overwrite after the answer is
     * read; all others keep their parsed values.
     */
    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public String getNameCustomer() {
        return nameCustomer;
    }

    public String getAddressCustomer() {
        return addressCustomer;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public String getOptions() {
        return options;
    }

    public List<BillDetail> getBillDetails() {
        return billDetails;
    }
}
