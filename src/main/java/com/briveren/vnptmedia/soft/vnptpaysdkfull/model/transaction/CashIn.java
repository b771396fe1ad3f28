package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;

/**
 * Server answer to a cash-in or cash-out, passed to the success screen.
 */
public class CashIn implements Serializable {
}
