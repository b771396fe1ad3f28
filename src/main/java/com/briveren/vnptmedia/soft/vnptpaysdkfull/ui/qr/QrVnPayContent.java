package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr;

import java.io.Serializable;

/**
 * Fields of a scanned payment QR (EMV layout: a 2-digit tag, a 2-digit length, then the value),
 * filled by VnptPaySdkManager.thanhToanQR and passed to the QR detail screen as the extra
 * "qrContent". Fields not present in the QR stay null.
 */
public class QrVnPayContent implements Serializable {
    private String version; // tag 00
    private String method; // tag 01
    private String guidMerchant; // tag 26, sub-tag 00
    private String vnpayMerchantId; // tag 26, sub-tag 01
    private String merchantValue; // tag 52
    private String currency; // tag 53
    private String amount; // tag 54
    private String country; // tag 58
    private String merchantName; // tag 59
    private String province; // tag 60
    private String postalCode; // tag 61
    private String type; // "62" when tag 62 is present
    private String billNumber; // tag 62, sub-tag 01
    private String phone; // tag 62, sub-tag 02
    private String storeLabel; // tag 62, sub-tag 03
    private String loyaltyNumber; // tag 62, sub-tag 04
    private String preference; // tag 62, sub-tag 05
    private String customerId; // tag 62, sub-tag 06
    private String terminalLabel; // tag 62, sub-tag 07
    private String purpose; // tag 62, sub-tag 08
    private String additionData; // tag 62, sub-tag 09
    private String productId; // tag 62, sub-tag 50
    private String crc; // tag 63
    private String term; // tag 80, raw
    private String guid; // tag 80, sub-tag 00
    private String vnptQrType; // tag 80, sub-tag 01
    private String qrTerm; // tag 80, sub-tag 02
    private String paymentTerm; // tag 80, sub-tag 03
    private String startEndDate; // tag 80, sub-tag 04
    private String additionInfor; // tag 81, raw
    private String moreInfor; // tag 81, sub-tag 00
    private String qrCode; // the whole scanned text
    private String note; // the payer's note, set on the detail screen
    private String promotionValue; // the promotion amount, set on the detail screen
    private String filterType; // sub-kind of a type 6205 QR
    private String paymentDate; // yyMMddHHmm, of a type 6205 QR
    private boolean myTV;
    private boolean forHCC;

    public void setVersion(String version) {
        this.version = version;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getGuidMerchant() {
        return guidMerchant;
    }

    public void setGuidMerchant(String guidMerchant) {
        this.guidMerchant = guidMerchant;
    }

    public void setVnpayMerchantId(String vnpayMerchantId) {
        this.vnpayMerchantId = vnpayMerchantId;
    }

    public void setMerchantValue(String merchantValue) {
        this.merchantValue = merchantValue;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStoreLabel(String storeLabel) {
        this.storeLabel = storeLabel;
    }

    public void setLoyaltyNumber(String loyaltyNumber) {
        this.loyaltyNumber = loyaltyNumber;
    }

    public void setPreference(String preference) {
        this.preference = preference;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setTerminalLabel(String terminalLabel) {
        this.terminalLabel = terminalLabel;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setAdditionData(String additionData) {
        this.additionData = additionData;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setCrc(String crc) {
        this.crc = crc;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setVnptQrType(String vnptQrType) {
        this.vnptQrType = vnptQrType;
    }

    public void setQrTerm(String qrTerm) {
        this.qrTerm = qrTerm;
    }

    public void setPaymentTerm(String paymentTerm) {
        this.paymentTerm = paymentTerm;
    }

    public void setStartEndDate(String startEndDate) {
        this.startEndDate = startEndDate;
    }

    public void setAdditionInfor(String additionInfor) {
        this.additionInfor = additionInfor;
    }

    public String getMoreInfor() {
        return moreInfor;
    }

    public void setMoreInfor(String moreInfor) {
        this.moreInfor = moreInfor;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getQrCode() {
        return qrCode;
    }

    public boolean isMyTV() {
        return myTV;
    }

    public void setMyTV(boolean myTV) {
        this.myTV = myTV;
    }

    public void setForHCC(boolean forHCC) {
        this.forHCC = forHCC;
    }

    public String getMethod() {
        return method;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getType() {
        return type;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public String getStoreLabel() {
        return storeLabel;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getTerminalLabel() {
        return terminalLabel;
    }

    public String getTerm() {
        return term;
    }

    public String getVnptQrType() {
        return vnptQrType;
    }

    public String getNote() {
        return note;
    }

    public String getPromotionValue() {
        return promotionValue;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getFilterType() {
        return filterType;
    }

    public String getPaymentDate() {
        return paymentDate;
    }
}
