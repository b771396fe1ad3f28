package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment;

import java.io.Serializable;

/**
 * Server answer to a payment init.
 */
public class InitResponse implements Serializable {
}
