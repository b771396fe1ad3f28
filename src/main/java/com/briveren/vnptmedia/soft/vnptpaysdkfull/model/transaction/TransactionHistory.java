/*
 * One row of the wallet history, filled only from JSON because it has no constructor arguments or
 * setters. Status, amounts and dates are kept as strings, so a caller must compare them as text or
 * parse them before doing arithmetic.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;

/**
 * One wallet transaction of the history list. Amounts are digit strings; transactionStatus "0" is
 * success, "-2" and "-45" pending; detail holds the service's own '#'-joined fields.
 */
public class TransactionHistory implements Serializable {
    private String transactionId;
    private String type;
    /**
     * Compare this as a string, for example "0".equals(status); the pending codes "-2" and "-45"
     * are negative numbers held as text.
     */
    private String transactionStatus;
    private String createDate;
    private String description;
    private String detail;
    /**
     * Amount, fee, discountAmount, promotionAmount and finalAmount are digit strings; parse them
     * before summing, because + on two Strings joins them, so "10000" + "500" gives "10000500".
     */
    private String amount;
    private String fee;
    private String discountAmount;
    private String promotionAmount;
    private String finalAmount;
    /**
     * The only numeric field here; it is 0 when the answer carries no bankId.
     */
    private long bankId;
    /**
     * The sender and receiver fields are set independently, so any of them can be null for a given
     * transaction type.
     */
    private String sendWalletUser;
    private String sentName;
    private String receiveWalletUser;
    private String receiveName;

    public String getTransactionId() {
        return transactionId;
    }

    public String getType() {
        return type;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDescription() {
        return description;
    }

    public String getDetail() {
        return detail;
    }

    public String getAmount() {
        return amount;
    }

    public String getFee() {
        return fee;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getPromotionAmount() {
        return promotionAmount;
    }

    public String getFinalAmount() {
        return finalAmount;
    }

    public long getBankId() {
        return bankId;
    }

    public String getSendWalletUser() {
        return sendWalletUser;
    }

    public String getSentName() {
        return sentName;
    }

    public String getReceiveWalletUser() {
        return receiveWalletUser;
    }

    public String getReceiveName() {
        return receiveName;
    }
}
