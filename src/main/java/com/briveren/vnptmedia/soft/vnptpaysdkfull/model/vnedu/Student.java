package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu;

import java.io.Serializable;

/**
 * The pupil whose tuition is paid, read from the fee inquiry's answer and carried to checkout.
 */
public class Student implements Serializable {
    private String studentCode;
    private String studentName;
    private String className;
    private String schoolName;

    public String getStudentCode() {
        return studentCode;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getClassName() {
        return className;
    }

    public String getSchoolName() {
        return schoolName;
    }
}
