/*
 * Builds a new map of airport code to city name on every call, so a caller can change its copy
 * without affecting others.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.utils;

import java.util.LinkedHashMap;

/**
 * Domestic airports: IATA code → city shown to the user.
 */
public class AirportsCode {

    public static LinkedHashMap<String, String> getAirports() {
        // LinkedHashMap keeps insertion order, so lists built from this map show the airports in
        // the order written below, starting with HAN, SGN and DAD.
        LinkedHashMap<String, String> airports = new LinkedHashMap<>();
        airports.put("HAN", "Hà Nội");
        airports.put("SGN", "Hồ Chí Minh");
        airports.put("DAD", "Đà Nẵng");
        airports.put("HPH", "Hải Phòng");
        airports.put("VII", "Vinh");
        airports.put("THD", "Thanh Hóa");
        airports.put("VDO", "Vân Đồn");
        airports.put("DIN", "Điện Biên");
        airports.put("VDH", "Đồng Hới");
        airports.put("HUI", "Huế");
        airports.put("VCL", "Chu Lai");
        airports.put("UIH", "Quy Nhơn");
        airports.put("TBB", "Tuy Hòa");
        airports.put("CXR", "Nha Trang");
        airports.put("DLI", "Đà Lạt");
        airports.put("BMV", "Buôn Ma Thuột");
        airports.put("PXU", "Pleiku");
        airports.put("VCA", "Cần Thơ");
        airports.put("PQC", "Phú Quốc");
        airports.put("VKG", "Rạch Giá");
        airports.put("CAH", "Cà Mau");
        airports.put("VCS", "Côn Đảo");
        // Twenty-two entries; every code is unique, so no put overwrites another.
        return airports;
    }
}
