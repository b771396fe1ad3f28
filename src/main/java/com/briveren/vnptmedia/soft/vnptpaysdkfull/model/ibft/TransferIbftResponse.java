package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft;

import java.io.Serializable;

/**
 * Server answer to an interbank transfer, passed to the success screen.
 */
public class TransferIbftResponse implements Serializable {
    public String transactionId;
    public long fee;
    public long remainBalance;
}
