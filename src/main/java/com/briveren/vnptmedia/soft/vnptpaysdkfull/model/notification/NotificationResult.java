package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification;

import java.io.Serializable;

/**
 * Server answer to the push-token update.
 */
public class NotificationResult implements Serializable {
    private String errorCode;

    public String getErrorCode() {
        return errorCode;
    }
}
