/*
 * Holds a partner bill inquiry result, built either by Jackson, through the no-argument
 * constructor and direct field access, or in code through the all-fields constructor. Only five of
 * the nine fields have getters; secureCode, transResponseId, transRequestId and serviceId are
 * stored but cannot be read through this class.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Answer of a partner bill inquiry (billing envelope; responseCode "00" = found). Read with
 * Jackson 1.x, so fields bind directly and unknown keys are skipped. options holds the
 * " - "-separated "label: value" customer parts.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class InquirePartnerResponse implements Serializable {
    private String responseCode;
    private String description;
    private String secureCode;
    private String transResponseId;
    private String transRequestId;
    /**
     * For example, "Name: A - Address: B" splits on " - " into the two "label: value" parts "Name:
     * A" and "Address: B".
     */
    private String options;
    private String serviceId;
    private String paymentCode;
    /**
     * The amount is kept as the string received rather than a number, so a reader must parse it
     * before doing arithmetic.
     */
    private String billAmount;

    /**
     * Jackson creates the object through this no-argument constructor before binding the fields,
     * so removing it stops the answer from being read.
     */
    public InquirePartnerResponse() {
    }

    public InquirePartnerResponse(String responseCode, String description, String secureCode, String transResponseId,
                                  String transRequestId, String options, String serviceId, String paymentCode,
                                  String billAmount) {
        this.responseCode = responseCode;
        this.description = description;
        this.secureCode = secureCode;
        this.transResponseId = transResponseId;
        this.transRequestId = transRequestId;
        this.options = options;
        this.serviceId = serviceId;
        this.paymentCode = paymentCode;
        this.billAmount = billAmount;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getDescription() {
        return description;
    }

    public String getOptions() {
        return options;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public String getBillAmount() {
        return billAmount;
    }
}
