/*
 * Keeps the configured services whose codes appear in a comma-separated list. It walks every group
 * and then every service in it, keeping the first match for each code. It builds each result by
 * turning a JSON object that holds only a "name" into a PromotionService with Gson.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.PromotionService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListServices {

    /**
     * The configured services whose code is in serviceIds (codes separated by commas), each once,
     * named by Constants.LIST_SERVICES (its configured name when it has none there).
     */
    public static List<PromotionService> getPromotionServices(List<ServiceGroup> groups, String serviceIds) {
        // Codes are trimmed, so "A, B" matches "B". A null list gives no ids, so the result is
        // empty.
        List<String> ids = new ArrayList<>();
        for (String id : Arrays.asList(serviceIds == null ? new String[0] : serviceIds.split(","))) {
            ids.add(id.trim());
        }
        // Records the codes already emitted, so a code listed in several groups yields one entry,
        // taken from the earliest group.
        List<String> added = new ArrayList<>();
        List<PromotionService> result = new ArrayList<>();
        Gson gson = new Gson();
        for (ServiceGroup group : groups) {
            if (group == null || group.getListService() == null) {
                continue;
            }
            for (ServiceConfig service : group.getListService()) {
                String code = service.getServiceCode();
                if (code != null && ids.contains(code) && !added.contains(code)) {
                    added.add(code);
                    JsonObject item = new JsonObject();
                    String name = Constants.LIST_SERVICES.get(code);
                    item.addProperty("name", name != null ? name : service.getServiceName());
                    // Only "name" comes from the JSON; no other field of the PromotionService is
                    // set here.
                    result.add(gson.fromJson(item, PromotionService.class));
                }
            }
        }
        return result;
    }
}
