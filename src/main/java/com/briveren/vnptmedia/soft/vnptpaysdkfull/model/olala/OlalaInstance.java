package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala;

/**
 * Config of the OLALA service entry: the address of its page.
 */
public class OlalaInstance {
    public String url;
}
