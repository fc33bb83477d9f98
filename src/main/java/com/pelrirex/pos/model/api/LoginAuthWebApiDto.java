/*
 * Login data mapped by Gson: business date, corporation id list, API key, feature and postpaid
 * flags, SMS and email credit counts, channel names, profile and Firestore credentials, computer
 * name, time zone and device id.
 */
package com.pelrirex.pos.model.api;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class LoginAuthWebApiDto {
    /**
     * Parsed through Gson's Date handling, so the JSON text must match the date format of the Gson
     * instance in use.
     */
    @SerializedName("BusinessDate")
    public Date businessDate;
    @SerializedName("CorpUids")
    public List<String> corpUids;
    @SerializedName("APIKey")
    public String apiKey;
    @SerializedName("IsFranchise")
    public boolean isFranchise;
    @SerializedName("IsNewVersion")
    public boolean isNewVersion;
    @SerializedName("hasSmsPostPaid")
    public boolean hasSmsPostPaid;
    @SerializedName("hasEmailPostPaid")
    public boolean hasEmailPostPaid;
    /**
     * The field keeps the lowercase s of its key, SMSCredit. These are primitives, so an absent
     * credit reads as 0 and an absent flag as false.
     */
    @SerializedName("SMSCredit")
    public int sMSCredit;
    @SerializedName("EmailCredit")
    public int emailCredit;
    @SerializedName("StoreChannel")
    public String storeChannel;
    @SerializedName("ProfileId")
    public String profileId;
    @SerializedName("FirestoreUser")
    public String firestoreUser;
    @SerializedName("FirestorePassword")
    public String firestorePassword;
    @SerializedName("ComputerName")
    public String computerName;
    @SerializedName("TimeZone")
    public String timeZone;
    @SerializedName("DeviceID")
    public String deviceId;
    @SerializedName("CorpChannel")
    public String corpChannel;
}
