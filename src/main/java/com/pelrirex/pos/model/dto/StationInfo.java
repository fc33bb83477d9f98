/*
 * Holds the identity values of one station: activationCode and mainActivationCode, an apiKey,
 * corpChannel and storeChannel, a corpUids list, deviceId and devicePrefix, an isFranchise flag,
 * stationName, timeZone and uid. With no explicit constructor, every reference field starts null
 * and isFranchise starts false. Setters store values as given, with no checks.
 */
package com.pelrirex.pos.model.dto;

import java.util.List;

public class StationInfo {
    private String activationCode;
    private String apiKey;
    private String corpChannel;
    /**
     * Null until set, and it holds the caller's list reference. Code that iterates it must handle
     * null, and it sees later changes made to the passed list.
     */
    private List<String> corpUids;
    private String deviceId;
    private String devicePrefix;
    /**
     * The accessors keep the Is prefix, so bean-style mappings see the property as isFranchise.
     */
    private boolean isFranchise;
    /**
     * Separate from activationCode; setting one does not change the other.
     */
    private String mainActivationCode;
    private String stationName;
    private String storeChannel;
    /**
     * A plain string with no parsing here, so an invalid zone id is stored without error and only
     * fails where it is later parsed.
     */
    private String timeZone;
    private String uid;

    public String getActivationCode() {
        return activationCode;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getCorpChannel() {
        return corpChannel;
    }

    public List<String> getCorpUids() {
        return corpUids;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDevicePrefix() {
        return devicePrefix;
    }

    public boolean getIsFranchise() {
        return isFranchise;
    }

    public String getMainActivationCode() {
        return mainActivationCode;
    }

    public String getStationName() {
        return stationName;
    }

    public String getStoreChannel() {
        return storeChannel;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getUid() {
        return uid;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setCorpChannel(String corpChannel) {
        this.corpChannel = corpChannel;
    }

    public void setCorpUids(List<String> corpUids) {
        this.corpUids = corpUids;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDevicePrefix(String devicePrefix) {
        this.devicePrefix = devicePrefix;
    }

    public void setIsFranchise(boolean franchise) {
        isFranchise = franchise;
    }

    public void setMainActivationCode(String mainActivationCode) {
        this.mainActivationCode = mainActivationCode;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setStoreChannel(String storeChannel) {
        this.storeChannel = storeChannel;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
