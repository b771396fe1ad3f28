package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft;

import java.io.Serializable;

/**
 * Interbank transfer order: the checked account, amount and content, confirmed by the PIN; passed
 * to the success screen.
 */
public class TransferIbftRequest implements Serializable {
    private final String receiveType;
    private final String receiveAcc;
    private final String receiveBankCode;
    private final long transferAmount;
    private final String transferContent;
    private final String pin;

    public TransferIbftRequest(CheckActiveFundTransferIbftRequest checked, String pin) {
        this.receiveType = checked.getReceiveType();
        this.receiveAcc = checked.getReceiveAcc();
        this.receiveBankCode = checked.getReceiveBankCode();
        this.transferAmount = checked.getTransferAmount();
        this.transferContent = checked.getTransferContent();
        this.pin = pin;
    }
}
