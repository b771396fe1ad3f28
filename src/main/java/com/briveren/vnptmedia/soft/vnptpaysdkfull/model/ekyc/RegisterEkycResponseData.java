/*
 * Holds the eKYC transaction id together with three credentials for the identification service (an
 * API access key, a token id and a token key), all kept as strings read from the registration
 * answer.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc;

import java.io.Serializable;

/** The eKYC transaction and the keys of the identification service it opens. */
public class RegisterEkycResponseData implements Serializable {
    private String transactionId;
    private String vnptItApiAccessKey;
    private String vnptItTokenId;
    private String vnptItTokenKey;

    public String getTransactionId() {
        return transactionId;
    }

    public String getVnptItApiAccessKey() {
        return vnptItApiAccessKey;
    }

    public String getVnptItTokenId() {
        return vnptItTokenId;
    }

    public String getVnptItTokenKey() {
        return vnptItTokenKey;
    }
}
