// Stand-in for the payment maker's key-hiding helper (not available): the signing keys come from settings, nothing is hidden or decoded here.
package vn.vnptpay.utils;

/**
 * The keys are Java system properties, shared with the stand-in server: citizens.sdk.masKey
 * and citizens.sdk.collectionKey. An unset one gives "".
 */
public class HidingUtil {

    public String getSecretKeyMas() {
        return System.getProperty("citizens.sdk.masKey", "");
    }

    public String getSecretKeyCollection() {
        return System.getProperty("citizens.sdk.collectionKey", "");
    }

    /** The settings hold the keys as they are, so the key is returned unchanged. */
    public String decryptKey(String key) {
        return key;
    }
}
