/*
 * Holds one delivery address: its record id, receiver and phone, the province, city and district
 * levels plus the street detail, and a default marker. Every field is an int or a String, both
 * serializable, so the whole object can be put into an intent extra.
 */
package com.solririo.feicui.bean;

import java.io.Serializable;

/**
 * 收货地址. Serializable: it travels between screens as the "Address" extra.
 */
public class AddressEntity implements Serializable {

    /**
     * This id identifies the stored address record, separate from any field shown to the user.
     */
    private int userAddressId;
    private String consignee;
    private String phoneNumber;
    private String province;
    private String city;
    private String district;
    private String detailAddress;
    /**
     * The default marker is text, not a boolean, so callers compare strings; its values come from
     * whatever fills this object.
     */
    private String isDefault;

    public int getUserAddressId() {
        return userAddressId;
    }

    public void setUserAddressId(int userAddressId) {
        this.userAddressId = userAddressId;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
