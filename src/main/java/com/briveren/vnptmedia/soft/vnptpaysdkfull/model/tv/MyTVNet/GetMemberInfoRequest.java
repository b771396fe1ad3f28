/*
 * Request body for a MyTV Net member lookup; every field except secure_code is fixed when the
 * object is built.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import java.io.Serializable;

/**
 * MyTV Net member lookup by the member key the user typed; secure_code is filled when sent.
 */
public class GetMemberInfoRequest implements Serializable {
    private String action;
    private String version;
    private String partner_id;
    private String service_id;
    private String member_key;
    /**
     * Passed to the constructor and replaceable through setSecure_code; it has no getter.
     */
    private String secure_code;

    /**
     * All six arguments are Strings, so their order is not checked by the compiler; member_key is
     * the user's typed key.
     */
    public GetMemberInfoRequest(String action, String version, String partner_id, String service_id,
                                String member_key, String secure_code) {
        this.action = action;
        this.version = version;
        this.partner_id = partner_id;
        this.service_id = service_id;
        this.member_key = member_key;
        this.secure_code = secure_code;
    }

    public String getAction() {
        return action;
    }

    public String getVersion() {
        return version;
    }

    public String getPartner_id() {
        return partner_id;
    }

    public String getService_id() {
        return service_id;
    }

    public String getMember_key() {
        return member_key;
    }

    /**
     * The only setter, so a request can be built first and its secure code filled in just before
     * it is sent.
     */
    public void setSecure_code(String secure_code) {
        this.secure_code = secure_code;
    }
}
