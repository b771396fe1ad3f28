package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu;

import java.io.Serializable;

/**
 * The pupil whose tuition is paid, carried to checkout.
 */
public class Student implements Serializable {
}
