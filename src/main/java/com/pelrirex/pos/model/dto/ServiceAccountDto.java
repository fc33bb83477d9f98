/*
 * Holds six string values: apiKey, appId, dbUrl, projectId, sendId and storageBucket. Each is null
 * until set and passes through its accessors unchanged, with no validation or formatting.
 */
package com.pelrirex.pos.model.dto;

public class ServiceAccountDto {
    /**
     * Only the implicit no-argument constructor exists, so values arrive through setters one at a
     * time.
     */
    private String apiKey;
    private String appId;
    private String dbUrl;
    private String projectId;
    private String sendId;
    private String storageBucket;

    public String getApiKey() {
        return apiKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getDbUrl() {
        return dbUrl;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getSendId() {
        return sendId;
    }

    public String getStorageBucket() {
        return storageBucket;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDbUrl(String dbUrl) {
        this.dbUrl = dbUrl;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public void setStorageBucket(String storageBucket) {
        this.storageBucket = storageBucket;
    }
}
