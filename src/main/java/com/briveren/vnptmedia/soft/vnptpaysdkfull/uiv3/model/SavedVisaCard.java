package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model;

/**
 * A saved card shown in the card chooser: bank icon address and the last digits of the card.
 */
public class SavedVisaCard {
    private String url;
    public String cardNumber;

    public SavedVisaCard(String url, String cardNumber) {
        this.url = url;
        this.cardNumber = cardNumber;
    }

    public String getUrl() {
        return url;
    }
}
