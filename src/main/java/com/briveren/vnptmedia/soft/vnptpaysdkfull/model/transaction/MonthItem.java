/*
 * Value object for the month picker; unlike the other models it is not Serializable, so it cannot
 * be put into an Intent extra as it is.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

/**
 * One row of the month picker; monthNo -1 is the custom-range row.
 */
public class MonthItem {
    private int monthNo;
    private int yearNo;
    private String name;
    /**
     * The selection flag is kept as an int rather than a boolean and is returned unchanged by
     * getIsSelected.
     */
    private int isSelected;

    public MonthItem(int monthNo, int yearNo, String name, int isSelected) {
        this.monthNo = monthNo;
        this.yearNo = yearNo;
        this.name = name;
        this.isSelected = isSelected;
    }

    public int getMonthNo() {
        return monthNo;
    }

    public int getYearNo() {
        return yearNo;
    }

    public String getName() {
        return name;
    }

    public int getIsSelected() {
        return isSelected;
    }
}
