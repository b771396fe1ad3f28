/*
 * Bundles the fourteen string fields of one bill inquiry, all set at construction. Only secureCode
 * can change afterwards, so a request can be built first and signed once its other fields are
 * fixed. provinceId and billMonth have no getters and are read only through whatever serializes
 * the fields.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric;

import java.io.Serializable;

/** Bill inquiry sent to the billing gateway (electric, water, bill orders). */
public class InquirePartnerElectricRequest implements Serializable {
    private String action;
    private String version;
    private String provinceId;
    private String customerId;
    private String billMonth;
    private String channelId;
    private String serviceId;
    private String serviceProviderId;
    private String transRequestId;
    private String transDateTime;
    private String phoneNumber;
    private String email;
    private String walletId;
    /**
     * The constructor accepts any value here and setSecureCode replaces it; since no other field
     * has a setter, a value set later still matches the constructed fields.
     */
    private String secureCode;

    /**
     * Takes every field by position, and all are Strings, so swapping two arguments such as
     * serviceId and serviceProviderId compiles without complaint; transRequestId and transDateTime
     * are stored as given, with no format check.
     */
    public InquirePartnerElectricRequest(String action, String version, String provinceId, String customerId,
                                         String billMonth, String channelId, String serviceId,
                                         String serviceProviderId, String transRequestId, String transDateTime,
                                         String phoneNumber, String email, String walletId, String secureCode) {
        this.action = action;
        this.version = version;
        this.provinceId = provinceId;
        this.customerId = customerId;
        this.billMonth = billMonth;
        this.channelId = channelId;
        this.serviceId = serviceId;
        this.serviceProviderId = serviceProviderId;
        this.transRequestId = transRequestId;
        this.transDateTime = transDateTime;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.walletId = walletId;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public String getVersion() {
        return version;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceProviderId() {
        return serviceProviderId;
    }

    public String getTransRequestId() {
        return transRequestId;
    }

    public String getTransDateTime() {
        return transDateTime;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getWalletId() {
        return walletId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    /**
     * The only mutator of the class; call it after construction and before the request is
     * serialized, because the stored value is the one that gets sent.
     */
    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
