package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft;

import java.io.Serializable;

/**
 * Interbank transfer order, passed to the success screen.
 */
public class TransferIbftRequest implements Serializable {
}
