package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/** Fixed lists of amounts offered as suggestions. */
public class CardsValue {
    private static final int[] CASH_IN_VALUES_FIRST = {50000, 100000, 200000, 500000, 1000000, 2000000};

    /** The amounts suggested before the user types one; a new list on each call. */
    public static List<CardValue> getCashInValuesFirst() {
        List<CardValue> values = new ArrayList<>();
        for (int value : CASH_IN_VALUES_FIRST) {
            CardValue cardValue = new CardValue();
            cardValue.setValue(value);
            cardValue.setName(NumberFormat.getInstance().format(value));
            values.add(cardValue);
        }
        return values;
    }
}
