package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala;

import java.io.Serializable;

/**
 * Response data of a paid merchant bill, handed on to the result screen.
 */
public class OlalaPaymentSuccess implements Serializable {
}
