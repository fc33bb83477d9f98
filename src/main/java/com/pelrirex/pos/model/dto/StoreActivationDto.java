/*
 * Holds four string values for a store activation (the activation value, address, business name
 * and device prefix), with a plain getter and setter per field and no validation.
 */
package com.pelrirex.pos.model.dto;

/**
 * Every field starts as null and stays so until its setter is called, and setters accept null or
 * empty strings unchanged.
 */
public class StoreActivationDto {
    private String activation;
    private String address;
    private String businessName;
    private String devicePrefix;

    public String getActivation() {
        return activation;
    }

    public String getAddress() {
        return address;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getDevicePrefix() {
        return devicePrefix;
    }

    public void setActivation(String activation) {
        this.activation = activation;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setDevicePrefix(String devicePrefix) {
        this.devicePrefix = devicePrefix;
    }
}
