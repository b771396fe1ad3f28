package com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content;

/**
 * Address of one wallet-gateway API. The constants of WalletUser are instances, so a listener
 * tells its answers apart with url.equals(WalletUser.X).
 */
public class Url {
    private static final String APP_GATEWAY = "https://api.paygate.example/rest/appgw/v1.0.0/";

    private final String mPath;

    public Url(String path) {
        mPath = path;
    }

    public String getUrl() {
        return onServer(APP_GATEWAY + mPath);
    }

    /**
     * The url with its scheme and host replaced by the system property citizens.server when it is
     * set (e.g. "http://127.0.0.1:8080/"); the path is kept. Without the property the url is
     * returned unchanged.
     */
    public static String onServer(String url) {
        String server = System.getProperty("citizens.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return server.replaceAll("/+$", "") + (path < 0 ? "" : url.substring(path));
    }

    @Override
    public String toString() {
        return mPath;
    }
}
