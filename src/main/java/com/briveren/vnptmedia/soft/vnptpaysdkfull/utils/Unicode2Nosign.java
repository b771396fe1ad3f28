package com.briveren.vnptmedia.soft.vnptpaysdkfull.utils;

import java.text.Normalizer;

/**
 * Strips the Vietnamese diacritics of a text ("Hà Nội" → "Ha Noi"); null gives "".
 */
public class Unicode2Nosign {

    public static String convert(String text) {
        if (text == null) {
            return "";
        }
        String decomposed = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return decomposed.replace('đ', 'd').replace('Đ', 'D');
    }
}
