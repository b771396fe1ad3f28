package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala;

import java.io.Serializable;

/**
 * Merchant bill to pay, as sent by the merchant page.
 */
public class OlalaData implements Serializable {
    public String billcode;
    public String merchantCode;
    public String orderId;
    public long transAmount;
}
