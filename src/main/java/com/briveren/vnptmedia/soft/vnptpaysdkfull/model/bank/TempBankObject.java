package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;

/** Working state a Bank carries between screens; nothing reads from it yet. */
public class TempBankObject implements Serializable {
}
