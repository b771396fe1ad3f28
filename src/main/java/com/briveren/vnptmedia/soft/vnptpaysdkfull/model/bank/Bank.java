/*
 * Serializable data holder for one bank record, mapped to JSON by Jackson 1.x (org.codehaus) and
 * able to pass through Java serialization. Only bankCode, banklogo, bankName and secureCode have
 * explicit JSON keys. The other fields are plain bean properties with getters and setters. There
 * is no logic: the constructors fill only the keyed code, name and logo fields, and every other
 * field stays null or 0 until it is set.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class Bank implements Serializable {
    /**
     * Bound to the JSON key BANK_CODE instead of the field name.
     */
    @JsonProperty("BANK_CODE")
    private String bankCode;
    /**
     * Spelled with a lower-case l, so its accessors are getBanklogo and setBanklogo. It is a
     * different field from logo below.
     */
    @JsonProperty("BANK_LOGO")
    private String banklogo;
    @JsonProperty("BANK_NAME")
    private String bankName;

    /**
     * logo, name, nameAscii and code are stored apart from banklogo, bankName and bankCode. No
     * method copies one set into the other, so each must be set on its own.
     */
    private String logo;
    private String name;
    private String nameAscii;
    private String bankCodeOfNapas;
    private String code;
    /**
     * The four int fields stay 0 when they are never set or are absent from parsed JSON.
     */
    private int linkType;
    private int linkViaNapasStatus;
    private int walletLinkStatus;
    private int typeMapping;
    private String urlMapping;

    private String swiftCode;
    /**
     * Bound to SECURE_CODE; its getter and setter sit just below it, not with the other accessors.
     */
    @JsonProperty("SECURE_CODE")
    private String secureCode;

    public String getSecureCode() {
        return secureCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    /**
     * id, creatorId and status are longs that start at 0. createDate and lastUpdate are plain
     * strings that this class never parses or checks.
     */
    private long id;
    private long creatorId;
    private long status;
    private String createDate;
    private String lastUpdate;

    /**
     * Bank is Serializable and this field is not transient, so any TempBankObject stored here must
     * also be serializable. Otherwise Java serialization of the Bank throws
     * NotSerializableException.
     */
    private TempBankObject tempBankObject;

    public Bank() {
    }

    /**
     * Sets only the code and name; every other field keeps its default.
     */
    public Bank(String bankCode, String bankName) {
        this.bankCode = bankCode;
        this.bankName = bankName;
    }

    /**
     * Same as the two-argument constructor plus banklogo; the separate logo field is not set.
     */
    public Bank(String bankCode, String bankName, String banklogo) {
        this.bankCode = bankCode;
        this.bankName = bankName;
        this.banklogo = banklogo;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankCodeOfNapas() {
        return bankCodeOfNapas;
    }

    public void setBankCodeOfNapas(String bankCodeOfNapas) {
        this.bankCodeOfNapas = bankCodeOfNapas;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBanklogo() {
        return banklogo;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBanklogo(String banklogo) {
        this.banklogo = banklogo;
    }


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public long getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameAscii() {
        return nameAscii;
    }

    public void setNameAscii(String nameAscii) {
        this.nameAscii = nameAscii;
    }

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public String getSwiftCode() {
        return swiftCode;
    }

    public void setSwiftCode(String swiftCode) {
        this.swiftCode = swiftCode;
    }

    public int getLinkViaNapasStatus() {
        return linkViaNapasStatus;
    }

    public void setLinkViaNapasStatus(int linkViaNapasStatus) {
        this.linkViaNapasStatus = linkViaNapasStatus;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public TempBankObject getTempBankObject() {
        return tempBankObject;
    }

    public void setTempBankObject(TempBankObject tempBankObject) {
        this.tempBankObject = tempBankObject;
    }

    public int getWalletLinkStatus() {
        return walletLinkStatus;
    }

    public void setWalletLinkStatus(int walletLinkStatus) {
        this.walletLinkStatus = walletLinkStatus;
    }

    public int getTypeMapping() {
        return typeMapping;
    }

    public void setTypeMapping(int typeMapping) {
        this.typeMapping = typeMapping;
    }

    public String getUrlMapping() {
        return urlMapping;
    }

    public void setUrlMapping(String urlMapping) {
        this.urlMapping = urlMapping;
    }
}
