/*
 * Bundles the twelve string fields of one finance inquiry, all fixed at construction and with no
 * getters or setters, so the values leave the object only through field-based serialization.
 * FinanceServiceCommon.inquireFinance converts it to JSON with Common.toJson and posts it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.finance;

import java.io.Serializable;

/** Consumer-finance debt inquiry (customerId = contract or card number) sent to the billing gateway. */
public class InquirePartnerFinanceRequest implements Serializable {
    private String action;
    private String version;
    private String partnerId;
    private String serviceCode;
    private String serviceId;
    private String customerId;
    private String serviceProviderId;
    private String channelId;
    private String billMonth;
    private String transRequestId;
    private String transDateTime;
    private String secureCode;

    /**
     * Twelve positional Strings: serviceId comes before customerId and serviceProviderId here,
     * unlike the electric request's order, so a swapped argument compiles and sends the wrong
     * value.
     */
    public InquirePartnerFinanceRequest(String action, String version, String partnerId, String serviceCode,
                                        String serviceId, String customerId, String serviceProviderId,
                                        String channelId, String billMonth, String transRequestId,
                                        String transDateTime, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.serviceId = serviceId;
        this.customerId = customerId;
        this.serviceProviderId = serviceProviderId;
        this.channelId = channelId;
        this.billMonth = billMonth;
        this.transRequestId = transRequestId;
        this.transDateTime = transDateTime;
        this.secureCode = secureCode;
    }
}
