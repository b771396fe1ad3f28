package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;

/**
 * Wallet debit that spends a gift card, passed to the OTP screen.
 */
public class DebitUsingGiftCardRequest implements Serializable {
}
