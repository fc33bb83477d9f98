/*
 * Holds one access point's settings (APN name, carrier codes, proxy, MMS, auth and protocol
 * values) as a mutable record. The single constructor fills all 23 fields at once, each field has
 * a plain getter and setter, and toString renders every field as labelled text. Nothing is
 * validated or derived: values are stored and returned exactly as given, so null strings and any
 * int are accepted.
 */
package com.pax.poslink.entity;

import POSAPI.PosApiHelper;

public class ApnInfo {

    /**
     * No defaults are set here; because the only constructor assigns every field, an instance's
     * values are exactly the constructor arguments until a setter changes them.
     */
    private String apn;
    private int authType;
    private int bearer;
    private boolean carrierEnabled;
    private int current;
    private int id;
    private String mcc;
    private String mmsc;
    private String mmsport;
    private String mmsproxy;
    private String mnc;
    private String mvnoMatchData;
    private String mvnoType;
    private String name;
    private String numeric;
    private String password;
    private String port;
    private String protocol;
    private String proxy;
    private String roamingProtocol;
    private String server;
    private String type;
    private String user;

    /**
     * Many adjacent parameters share the type String, so passing two of them in the wrong order
     * still compiles and silently stores each value in the other field; callers must follow this
     * exact order.
     */
    public ApnInfo(String apn, int authType, int bearer, boolean carrierEnabled,
                   int current, int id, String mcc, String mmsc,
                   String mmsport, String mmsproxy, String mnc, String mvno_match_data,
                   String mvno_type, String name, String numeric, String password,
                   String port, String protocol, String proxy, String roaming_protocol,
                   String server, String type, String user) {
        this.apn = apn;
        this.authType = authType;
        this.bearer = bearer;
        this.carrierEnabled = carrierEnabled;
        this.current = current;
        this.id = id;
        this.mcc = mcc;
        this.mmsc = mmsc;
        this.mmsport = mmsport;
        this.mmsproxy = mmsproxy;
        this.mnc = mnc;
        // The three snake_case parameters (mvno_match_data, mvno_type, roaming_protocol) land in
        // the camelCase fields mvnoMatchData, mvnoType and roamingProtocol.
        this.mvnoMatchData = mvno_match_data;
        this.mvnoType = mvno_type;
        this.name = name;
        this.numeric = numeric;
        this.password = password;
        this.port = port;
        this.protocol = protocol;
        this.proxy = proxy;
        this.roamingProtocol = roaming_protocol;
        this.server = server;
        this.type = type;
        this.user = user;
    }

    public String getApn() {
        return apn;
    }

    public int getAuthType() {
        return authType;
    }

    public int getBearer() {
        return bearer;
    }

    public int getCurrent() {
        return current;
    }

    public int getId() {
        return id;
    }

    public String getMcc() {
        return mcc;
    }

    public String getMmsc() {
        return mmsc;
    }

    public String getMmsport() {
        return mmsport;
    }

    public String getMmsproxy() {
        return mmsproxy;
    }

    public String getMnc() {
        return mnc;
    }

    public String getMvnoMatchData() {

        return mvnoMatchData;
    }

    /**
     * The accessor pair for mvnoType is named getMvno_type/setMvno_type rather than after the
     * field, so code that looks up accessors by field name will not find them.
     */
    public String getMvno_type() {
        return mvnoType;
    }

    public String getName() {
        return name;
    }

    public String getNumeric() {
        return numeric;
    }

    public String getPassword() {
        return password;
    }

    public String getPort() {
        return port;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getProxy() {
        return proxy;
    }

    public String getRoamingProtocol() {
        return roamingProtocol;
    }

    public String getServer() {
        return server;
    }

    public String getType() {
        return type;
    }

    public String getUser() {
        return user;
    }

    /**
     * The one boolean field uses the is- prefix, so its reader is isCarrierEnabled, not
     * getCarrierEnabled.
     */
    public boolean isCarrierEnabled() {
        return carrierEnabled;
    }

    /**
     * Every setter overwrites its field directly with no checks, so a setter can replace a
     * constructor value with null or any int.
     */
    public void setApn(String apn) {
        this.apn = apn;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setBearer(int bearer) {
        this.bearer = bearer;
    }

    public void setCarrierEnabled(boolean carrierEnabled) {
        this.carrierEnabled = carrierEnabled;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setMmsc(String mmsc) {
        this.mmsc = mmsc;
    }

    public void setMmsport(String mmsport) {
        this.mmsport = mmsport;
    }

    public void setMmsproxy(String mmsproxy) {
        this.mmsproxy = mmsproxy;
    }

    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    public void setMvnoMatchData(String mvnoMatchData) {
        this.mvnoMatchData = mvnoMatchData;
    }

    public void setMvno_type(String mvno_type) {
        this.mvnoType = mvno_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumeric(String numeric) {
        this.numeric = numeric;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setProxy(String proxy) {
        this.proxy = proxy;
    }

    public void setRoamingProtocol(String roamingProtocol) {
        this.roamingProtocol = roamingProtocol;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser(String user) {
        this.user = user;
    }

    @Override
    public String toString() {
        // Labels in the text use snake_case (authtype, carrier_enabled, mvno_match_data,
        // roaming_protocol) rather than the field names, and a null String field prints as null
        // through string concatenation. The concatenated prefix ends with the user label and its
        // opening quote; the user value and the closing quote and brace are passed as separate
        // arguments to PosApiHelper.appendTwo, which builds the returned string from the builder.
        return PosApiHelper.appendTwo(new StringBuilder("ApnInfo{" +
                "apn='" + apn + '\'' +
                ", authtype=" + authType +
                ", bearer=" + bearer +
                ", carrier_enabled=" + carrierEnabled +
                ", current=" + current +
                ", id=" + id +
                ", mcc='" + mcc + '\'' +
                ", mmsc='" + mmsc + '\'' +
                ", mmsport='" + mmsport + '\'' +
                ", mmsproxy='" + mmsproxy + '\'' +
                ", mnc='" + mnc + '\'' +
                ", mvno_match_data='" + mvnoMatchData + '\'' +
                ", mvno_type='" + mvnoType + '\'' +
                ", name='" + name + '\'' +
                ", numeric='" + numeric + '\'' +
                ", password='" + password + '\'' +
                ", port='" + port + '\'' +
                ", protocol='" + protocol + '\'' +
                ", proxy='" + proxy + '\'' +
                ", roaming_protocol='" + roamingProtocol + '\'' +
                ", server='" + server + '\'' +
                ", type='" + type + '\'' +
                ", user='"), user, "'}");
    }
}
