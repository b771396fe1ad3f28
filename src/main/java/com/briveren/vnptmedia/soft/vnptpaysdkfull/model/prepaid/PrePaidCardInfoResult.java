package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid;

import java.io.Serializable;

/**
 * The wallet's prepaid card: errorCode "00" with the card token in data.
 */
public class PrePaidCardInfoResult implements Serializable {
    private String errorCode;
    private CardInfo data;

    public String getErrorCode() {
        return errorCode;
    }

    public CardInfo getData() {
        return data;
    }

    public static class CardInfo implements Serializable {
        private String cardToken;

        public String getCardToken() {
            return cardToken;
        }
    }
}
