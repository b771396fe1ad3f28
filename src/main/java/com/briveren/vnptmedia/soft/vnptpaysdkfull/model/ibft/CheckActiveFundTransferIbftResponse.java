/*
 * Envelope of the interbank check answer; data is public and stays null when the answer has none.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft;

import java.io.Serializable;

public class CheckActiveFundTransferIbftResponse implements Serializable {
    public CheckActiveFundTransferIbftData data;
}
