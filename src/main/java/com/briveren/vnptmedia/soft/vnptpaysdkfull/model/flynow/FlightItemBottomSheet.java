package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

/** A row of a flight bottom-sheet list: two lines of text and whether it is the chosen one. */
public class FlightItemBottomSheet {
    private String text1;
    private String text2;
    private boolean selected;

    public FlightItemBottomSheet(String text1, String text2, boolean selected) {
        this.text1 = text1;
        this.text2 = text2;
        this.selected = selected;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
