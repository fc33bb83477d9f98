/*
 * Sends a one-shot INIT management transaction and unpacks the terminal's identity and capability
 * fields from the reply. Unlike the step-driven classes, it runs synchronously on the calling
 * thread, with no callbacks, step map or shared state.
 */
package com.pax.poslink.fullIntegration;

import android.content.Context;

import com.pax.poslink.CommSetting;
import com.pax.poslink.ManageRequest;
import com.pax.poslink.ManageResponse;
import com.pax.poslink.POSLinkCommon;
import com.pax.poslink.PosLink;
import com.pax.poslink.ProcessTransResult;
import com.pax.poslink.base.BaseResponse;

/**
 * 初始化
 */
public class Init extends FullIntegrationBase {

    /**
     * Blocks until ProcessTrans returns. configureAidl runs after the PosLink is created but
     * before ProcessTrans, so AIDL mode is already set when the transaction runs.
     */
    public static InitResponse init(Context context, CommSetting stub) {
        PosLink posLink = com.pax.poslink.poslink.POSLinkCreator.createPoslink(context, stub);
        ManageRequest manageRequest = new ManageRequest();
        manageRequest.TransType = manageRequest.ParseTransType("INIT");
        posLink.ManageRequest = manageRequest;

        configureAidl(stub);
        ProcessTransResult ptr = posLink.ProcessTrans();

        InitResponse response = new InitResponse();
        response.setProcessTransResult(ptr);
        response.unpack(posLink.ManageResponse);
        return response;
    }

    public static class InitResponse extends BaseResponse<ManageResponse> {
        /**
         * Every field stays "" unless unpack gets a non-null response.
         */
        private String sn = "";
        private String modelName = "";
        private String osVersion = "";
        private String macAddress = "";
        private String linesPerScreen = "";
        private String charsPerLine = "";
        private String appName = "";
        private String appVersion = "";
        private String wifiMac = "";
        private String touchscreen = "";
        private String hardwareConfigurationBitmap = "";
        private String appActivated = "";
        private String licenseExpiry = "";

        public String getAppActivated() {
            return appActivated;
        }

        public String getAppName() {
            return appName;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public String getCharsPerLine() {
            return charsPerLine;
        }

        public String getHardwareConfigurationBitmap() {
            return hardwareConfigurationBitmap;
        }

        public String getLicenseExpiry() {
            return licenseExpiry;
        }

        public String getLinesPerScreen() {
            return linesPerScreen;
        }

        public String getMacAddress() {
            return macAddress;
        }

        public String getModelName() {
            return modelName;
        }

        public String getOsVersion() {
            return osVersion;
        }

        public String getSn() {
            return sn;
        }

        public String getTouchscreen() {
            return touchscreen;
        }

        public String getWifiMac() {
            return wifiMac;
        }



        @Override
        public final void unpack(ManageResponse manageResponse) {
            // A null response leaves the result code, the text and all fields at their defaults.
            if (manageResponse == null) {
                return;
            }
            resultCode = manageResponse.ResultCode;
            resultTxt = manageResponse.ResultTxt;

            sn = manageResponse.SN;
            modelName = manageResponse.ModelName;
            osVersion = manageResponse.OSVersion;
            macAddress = manageResponse.MacAddress;
            linesPerScreen = manageResponse.LinesPerScreen;
            charsPerLine = manageResponse.CharsPerLine;
            // AppName and AppVersion have no fields of their own in ManageResponse, so they are
            // read out of ExtData by key.
            String ext = manageResponse.ExtData;
            appName = POSLinkCommon.readFromExt(ext, "AppName");
            appVersion = POSLinkCommon.readFromExt(ext, "AppVersion");
            wifiMac = manageResponse.WifiMac;
            touchscreen = manageResponse.Touchscreen;
            hardwareConfigurationBitmap = manageResponse.HardwareConfigurationBitmap;
            appActivated = manageResponse.AppActivated;
            licenseExpiry = manageResponse.LicenseExpiry;
        }
    }
}
