package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.hospital;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.person.PersonalInforPVI;

/**
 * A person insured under a hospital policy.
 */
public class HospitalInforSubPVI extends PersonalInforPVI {
}
