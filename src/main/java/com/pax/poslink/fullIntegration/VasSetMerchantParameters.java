/*
 * Sends a VASSETMERCHANTPARAMETERS management transaction that configures one VAS program with its
 * merchant parameters. vasSetMerchantParameters builds the ManageRequest, attaches it to a new
 * PosLink, calls configureAidl, runs ProcessTrans and copies the result code and text when a
 * ManageResponse exists. The request holds two optional parameter blocks, ApplePayVAS and
 * GoogleSmartTap, but buildRequest attaches at most one of them: the block chosen by the exact
 * string in vasProgram. Both blocks are plain string holders whose fields default to "" and are
 * copied unchanged into the corresponding ManageRequest nested types.
 */
package com.pax.poslink.fullIntegration;

import android.content.Context;

import com.pax.poslink.CommSetting;
import com.pax.poslink.ManageRequest;
import com.pax.poslink.ManageResponse;
import com.pax.poslink.PosLink;
import com.pax.poslink.ProcessTransResult;
import com.pax.poslink.base.BaseRequest;
import com.pax.poslink.base.BaseResponse;

public class VasSetMerchantParameters extends FullIntegrationBase {
    /**
     * Each call uses its own PosLink, and the request object is only read through buildRequest.
     */
    public static VasSetMerchantParametersResponse vasSetMerchantParameters(Context context, VasSetMerchantParametersRequest vasSetMerchantParametersRequest, CommSetting commSetting){
        PosLink posLink = com.pax.poslink.poslink.POSLinkCreator.createPoslink(context, commSetting);
        posLink.ManageRequest = vasSetMerchantParametersRequest.buildRequest();
        configureAidl(commSetting);
        ProcessTransResult result = posLink.ProcessTrans();
        VasSetMerchantParametersResponse vasSetMerchantParametersResponse = new VasSetMerchantParametersResponse();
        vasSetMerchantParametersResponse.setProcessTransResult(result);
        // If ProcessTrans produced no ManageResponse, the response keeps its default code and
        // text, and only the ProcessTransResult tells the caller what happened.
        if (null != posLink.ManageResponse) {
            vasSetMerchantParametersResponse.resultCode = posLink.ManageResponse.ResultCode;
            vasSetMerchantParametersResponse.resultTxt = posLink.ManageResponse.ResultTxt;
        }
        return vasSetMerchantParametersResponse;
    }

    /**
     * Both parameter blocks can be set at once, but vasProgram alone decides which one is sent.
     * The block that is not selected is ignored.
     */
    public static class VasSetMerchantParametersRequest extends BaseRequest<ManageRequest>{
        //Indicates VAS Program : 1: Apple Pay 2: Google Smart Tap
        private String vasProgram = "";
        /**
         * Copied directly into VASMode without any checking.
         */
        private String vasMode = "";
        /**
         * This block is read only when vasProgram is exactly "1".
         */
        private ApplePayVAS applePayVas;
        /**
         * This block is read only when vasProgram is exactly "2".
         */
        private GoogleSmartTap googleSmartTap;
        public String getVasProgram() {
            return vasProgram;
        }
        public void setVasProgram(String vasProgram) {
            this.vasProgram = vasProgram;
        }
        public String getVasMode() {
            return vasMode;
        }

        public void setVasMode(String vasMode) {
            this.vasMode = vasMode;
        }

        public ApplePayVAS getApplePayVas() {
            return applePayVas;
        }

        public void setApplePayVas(ApplePayVAS applePayVas) {
            this.applePayVas = applePayVas;
        }

        public GoogleSmartTap getGoogleSmartTap() {
            return googleSmartTap;
        }

        public void setGoogleSmartTap(GoogleSmartTap googleSmartTap) {
            this.googleSmartTap = googleSmartTap;
        }

        @Override
        public final ManageRequest buildRequest() {
            ManageRequest manageRequest = new ManageRequest();
            manageRequest.TransType = manageRequest.ParseTransType("VASSETMERCHANTPARAMETERS");
            // vasProgram and vasMode are always copied, even when no parameter block ends up
            // attached.
            manageRequest.VASProgram = vasProgram;
            manageRequest.VASMode = vasMode;
            // The comparison is exact and case-sensitive: "1" selects this branch, while " 1" or
            // "01" selects neither. A null vasProgram also takes neither branch, because the
            // literal is the receiver of equals.
            if("1".equals(vasProgram)){
                // For example, with vasProgram "1" and applePayVas left null, the request carries
                // only the program and mode, and ApplePayVASData is not assigned.
                if(null != applePayVas){
                    ManageRequest.ApplePayVAS applePayVAS = new ManageRequest.ApplePayVAS();
                    applePayVAS.MerchantID = applePayVas.getMerchantId();
                    applePayVAS.Url = applePayVas.getUrl();
                    applePayVAS.UrlMode = applePayVas.getUrlMode();

                    manageRequest.ApplePayVASData = applePayVAS;
                }
            }else if("2".equals(vasProgram)){
                // For example, with vasProgram "2", a GoogleSmartTap block and an ApplePayVAS
                // block both set, only GoogleSmartTapData is assigned.
                if(null != googleSmartTap){
                    // All ten strings are copied one to one. Fields never set in GoogleSmartTap
                    // are sent as empty strings.
                    ManageRequest.GoogleSmartTap googleSmartTap1 = new ManageRequest.GoogleSmartTap();
                    googleSmartTap1.OseToPpse = googleSmartTap.getOseToPpse();
                    googleSmartTap1.GoogleSmartTapCap = googleSmartTap.getGoogleSmartTapCap();
                    googleSmartTap1.CollectID = googleSmartTap.getCollectId();
                    googleSmartTap1.EndTap = googleSmartTap.getEndTap();
                    googleSmartTap1.MerchantCategory = googleSmartTap.getMerchantCategory();
                    googleSmartTap1.MerchantName = googleSmartTap.getMerchantName();
                    googleSmartTap1.Security = googleSmartTap.getSecurity();
                    googleSmartTap1.ServiceType = googleSmartTap.getServiceType();
                    googleSmartTap1.TerminalID = googleSmartTap.getTerminalId();
                    googleSmartTap1.StoreLocalID = googleSmartTap.getStoreLocalId();
                    manageRequest.GoogleSmartTapData = googleSmartTap1;
                }
            }
            // Any vasProgram other than "1" or "2" returns a request with only the type, program
            // and mode filled in.
            return manageRequest;
        }
    }

    public static class VasSetMerchantParametersResponse extends BaseResponse<ManageResponse> {

    }



    /**
     * Holds the merchant id, URL mode and URL. buildRequest copies them into
     * ManageRequest.ApplePayVAS as MerchantID, UrlMode and Url.
     */
    public static class ApplePayVAS{
        private String merchantId="";
        private String urlMode="";
        private String url="";

        public String getMerchantId() {
            return merchantId;
        }

        public String getUrl() {
            return url;
        }

        public String getUrlMode() {
            return urlMode;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUrlMode(String urlMode) {
            this.urlMode = urlMode;
        }
    }

    /**
     * Holds the Smart Tap merchant settings. buildRequest copies each of its ten strings into the
     * field of the same meaning on ManageRequest.GoogleSmartTap.
     */
    public static class GoogleSmartTap{
        private String googleSmartTapCap="";
        private String collectId ="";

        private String storeLocalId="";
        private String terminalId="";
        private String merchantName="";
        private String merchantCategory="";
        private String serviceType="";
        private String security="";
        private String endTap="";
        /**
         * Sent as OseToPpse. Like every other field in this class, it is passed through unchanged
         * and defaults to "".
         */
        private String oseToPpse="";

        public String getCollectId() {
            return collectId;
        }

        public String getEndTap() {
            return endTap;
        }

        public String getGoogleSmartTapCap() {
            return googleSmartTapCap;
        }
        public String getMerchantCategory() {
            return merchantCategory;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getOseToPpse() {
            return oseToPpse;
        }
        public String getSecurity() {
            return security;
        }

        public String getServiceType() {
            return serviceType;
        }

        public String getStoreLocalId() {
            return storeLocalId;
        }

        public String getTerminalId() {
            return terminalId;
        }

        public void setCollectId(String collectId) {
            this.collectId = collectId;
        }

        public void setEndTap(String endTap) {
            this.endTap = endTap;
        }

        public void setGoogleSmartTapCap(String googleSmartTapCap) {
            this.googleSmartTapCap = googleSmartTapCap;
        }
        public void setMerchantCategory(String merchantCategory) {
            this.merchantCategory = merchantCategory;
        }
        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public void setOseToPpse(String oseToPpse) {
            this.oseToPpse = oseToPpse;
        }
        public void setSecurity(String security) {
            this.security = security;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }

        public void setStoreLocalId(String storeLocalId) {
            this.storeLocalId = storeLocalId;
        }

        public void setTerminalId(String terminalId) {
            this.terminalId = terminalId;
        }

    }
}
