/*
 * Sends the host's online authorization outcome back to the terminal to finish an EMV transaction
 * and returns the terminal's final decision. CompleteOnlineEMVRequest packs the result, response
 * and authorization codes, issuer authentication data, two issuer scripts, a tag list and a
 * continuous-screen flag into a COMPLETEONLINEEMV ManageRequest. completeOnlineEMV runs it
 * synchronously on a new PosLink. CompleteOnlineEMVResponse reads the authorization result, EMV
 * data and issuer script results from the reply.
 */
package com.pax.poslink.fullIntegration;

import android.content.Context;

import com.pax.poslink.CommSetting;
import com.pax.poslink.ManageRequest;
import com.pax.poslink.ManageResponse;
import com.pax.poslink.POSLinkCommon;
import com.pax.poslink.PosLink;
import com.pax.poslink.ProcessTransResult;
import com.pax.poslink.base.BaseRequest;
import com.pax.poslink.base.BaseResponse;

public class CompleteOnlineEMV extends FullIntegrationBase {
    /**
     * Runs on the calling thread: the PosLink is created and given the request, AIDL is configured
     * from commSetting, and ProcessTrans returns the outcome directly. The response carries that
     * process result together with whatever the unpacked ManageResponse holds.
     */
    public static CompleteOnlineEMVResponse completeOnlineEMV(Context context,
                                                              CompleteOnlineEMVRequest completeOnlineEMVRequest, CommSetting commSetting) {
        PosLink poslink = com.pax.poslink.poslink.POSLinkCreator.createPoslink(context, commSetting);

        poslink.ManageRequest = completeOnlineEMVRequest.buildManageRequest();

        FullIntegrationBase.configureAidl(commSetting);

        ProcessTransResult ptr = poslink.ProcessTrans();

        CompleteOnlineEMVResponse completeOnlineEMVResponse = new CompleteOnlineEMVResponse();
        completeOnlineEMVResponse.setProcessTransResult(ptr);
        completeOnlineEMVResponse.unpack(poslink.ManageResponse);

        return completeOnlineEMVResponse;
    }

    /**
     * Every field defaults to an empty string, so unset values reach the ManageRequest as empty
     * strings.
     */
    public static class CompleteOnlineEMVRequest extends BaseRequest<ManageRequest> {
        private String onlineAuthorizationResult = "";
        private String responseCode = "";
        private String authorizationCode = "";
        private String issuerAuthenticationData = "";
        private String issuerScript1 = "";
        private String issuerScript2 = "";
        private String tagList = "";
        private String continuousScreen = "";

        /**
         * Each call builds a new ManageRequest from the current field values, so one request
         * object can be built more than once.
         */
        public final ManageRequest buildManageRequest() {
            ManageRequest manageRequest = new ManageRequest();
            manageRequest.TransType = manageRequest.ParseTransType("COMPLETEONLINEEMV");

            manageRequest.OnlineAuthorizationResult = onlineAuthorizationResult;
            manageRequest.ResponseCode = responseCode;
            manageRequest.AuthorizationCode = authorizationCode;
            manageRequest.IssuerAuthenticationData = issuerAuthenticationData;
            manageRequest.IssuerScript1 = issuerScript1;
            manageRequest.IssuerScript2 = issuerScript2;

            manageRequest.TagList = tagList;
            manageRequest.ContinuousScreen = continuousScreen;

            return manageRequest;
        }

        public void setOnlineAuthorizationResult(String onlineAuthorizationResult) {
            this.onlineAuthorizationResult = onlineAuthorizationResult;
        }

        /**
         * Response Code
         *
         * @param responseCode
         */
        public void setResponseCode(String responseCode) {
            this.responseCode = responseCode;
        }

        /**
         * Authorization Code
         *
         * @param authorizationCode
         */
        public void setAuthorizationCode(String authorizationCode) {
            this.authorizationCode = authorizationCode;
        }

        public void setIssuerAuthenticationData(String issuerAuthenticationData) {
            this.issuerAuthenticationData = issuerAuthenticationData;
        }

        public void setIssuerScript1(String issuerScript1) {
            this.issuerScript1 = issuerScript1;
        }

        public void setIssuerScript2(String issuerScript2) {
            this.issuerScript2 = issuerScript2;
        }

        public void setTagList(String tagList) {
            this.tagList = tagList;
        }

        public void setContinuousScreen(String continuousScreen) {
            this.continuousScreen = continuousScreen;
        }

    }

    /**
     * Fields start empty and are filled only by unpack; the getters return them as read.
     */
    public static class CompleteOnlineEMVResponse extends BaseResponse<ManageResponse> {
        private String authorizationResult = "";
        private String emvData = "";
        private String issuerScriptResults = "";

        /**
         * A null reply returns early and leaves every field empty.
         */
        public final void unpack(ManageResponse manageResponse) {
            if (manageResponse == null) {
                return;
            }
            resultCode = manageResponse.ResultCode;
            resultTxt = manageResponse.ResultTxt;
            authorizationResult = manageResponse.AuthorizationResult;
            emvData = manageResponse.EMVData;

            // Issuer script results come from the ExtData entry keyed IssuerScriptResults, not
            // from a direct field of ManageResponse.
            issuerScriptResults = POSLinkCommon.readFromExt(manageResponse.ExtData,
                    "IssuerScriptResults");
        }

        public String getAuthorizationResult() {
            return authorizationResult;
        }

        public String getEmvData() {
            return emvData;
        }

        public String getIssuerScriptResults() {
            return issuerScriptResults;
        }
    }
}
