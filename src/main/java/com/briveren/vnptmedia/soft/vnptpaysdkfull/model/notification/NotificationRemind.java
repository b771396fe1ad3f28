package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification;

import java.io.Serializable;

/**
 * Payment reminder that opened a bill screen (extra "REMIND_OBJECT").
 */
public class NotificationRemind implements Serializable {
}
