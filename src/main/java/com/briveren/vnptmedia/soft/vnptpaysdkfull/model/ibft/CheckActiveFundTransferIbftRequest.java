/*
 * Holds one interbank check. TransferIbftRequest later copies its type, account, bank code, amount
 * and content and adds the PIN, so the values checked here are the ones sent.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft;

import java.io.Serializable;

/**
 * Interbank transfer check: receiveType is "AC" (account) or "CARD"; bankCodeRecent is the bank
 * code kept in the recent-recipient entry.
 */
public class CheckActiveFundTransferIbftRequest implements Serializable {
    private String receiveType;
    private String receiveAcc;
    private String receiveBankCode;
    /**
     * Public and not copied into TransferIbftRequest, so it stays with the check only.
     */
    public String bankCodeRecent;
    /**
     * Public, so it can change after the check; TransferIbftRequest reads it through
     * getTransferAmount and takes whatever value it holds at that moment.
     */
    public long transferAmount;
    private String transferContent;

    /**
     * Six arguments by position; receiveBankCode and bankCodeRecent are adjacent Strings and easy
     * to swap.
     */
    public CheckActiveFundTransferIbftRequest(String receiveType, String receiveAcc, String receiveBankCode,
                                              String bankCodeRecent, long transferAmount, String transferContent) {
        this.receiveType = receiveType;
        this.receiveAcc = receiveAcc;
        this.receiveBankCode = receiveBankCode;
        this.bankCodeRecent = bankCodeRecent;
        this.transferAmount = transferAmount;
        this.transferContent = transferContent;
    }

    public String getReceiveType() {
        return receiveType;
    }

    public String getReceiveAcc() {
        return receiveAcc;
    }

    public String getReceiveBankCode() {
        return receiveBankCode;
    }

    public long getTransferAmount() {
        return transferAmount;
    }

    public String getTransferContent() {
        return transferContent;
    }
}
