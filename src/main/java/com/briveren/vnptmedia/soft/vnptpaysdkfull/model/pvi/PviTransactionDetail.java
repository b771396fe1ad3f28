package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.pvi;

/**
 * Insured person as stored in an insurance history record (dates as ddMMyyyy digits, SEX 1 = male).
 */
public class PviTransactionDetail {
    public String FULL_NAME;
    public String BIRTH_DAY;
    public String SEX;
    public String PASSPORT;
    public String ADDRESS;
    public String EMAIL;
    public String PHONE;
    public String START_TIME;
}
