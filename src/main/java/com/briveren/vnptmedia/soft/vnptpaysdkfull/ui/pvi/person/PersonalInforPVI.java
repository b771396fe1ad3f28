package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.person;

import java.io.Serializable;

/**
 * An insured person; isMain marks the policy holder, gender 1 = male, strBirthday dd/MM/yyyy.
 */
public class PersonalInforPVI implements Serializable {
    public boolean isMain;
    public String name;
    public String strBirthday;
    public int gender;
    public String id;
    public String address;
    public String email;
    public String phone;
}
