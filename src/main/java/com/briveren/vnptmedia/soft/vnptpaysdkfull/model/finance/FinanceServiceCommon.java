package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.finance;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;

/**
 * Consumer-finance contract inquiry through the billing gateway. Blocking: run it off the main
 * thread.
 */
public class FinanceServiceCommon {

    /**
     * Signed like the bill inquiry (action|version|customerId|serviceId|serviceProviderId). Raw
     * answer {responseCode ("00" = found), description, …}; null when the call fails.
     */
    public static String inquireFinance(InquirePartnerFinanceRequest request) {
        return Common.post(Url.onServer("https://api.billing-gateway.example/rest/appgw/v1.0.0/finance/inquire"),
                Common.toJson(request), "action", "version", "customerId", "serviceId", "serviceProviderId");
    }
}
