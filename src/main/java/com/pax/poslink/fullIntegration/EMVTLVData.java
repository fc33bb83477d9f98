/*
 * Writes or reads EMV TLV data on the terminal through two synchronous calls. setEMVTLVData sends
 * a SETEMVTLVDATA request with a TLV type and data, and its response returns a tag list.
 * getEMVTLVData sends a GETEMVTLVDATA request with a TLV type and tag list, and its response
 * returns EMV data. Both create a new PosLink, configure AIDL, run ProcessTrans on the calling
 * thread and unpack the reply together with the process result.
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

public class EMVTLVData extends FullIntegrationBase {
    /**
     * The calling thread waits for the whole exchange, since ProcessTrans returns its result
     * directly.
     */
    public static SetTLVResponse setEMVTLVData(Context context, SetTLVRequest setTLVRequest, CommSetting commSetting) {
        PosLink poslink = com.pax.poslink.poslink.POSLinkCreator.createPoslink(context, commSetting);

        poslink.ManageRequest = setTLVRequest.buildManageRequest();

        FullIntegrationBase.configureAidl(commSetting);

        ProcessTransResult ptr = poslink.ProcessTrans();

        SetTLVResponse setTLVResponse = new SetTLVResponse();
        setTLVResponse.setProcessTransResult(ptr);
        setTLVResponse.unpack(poslink.ManageResponse);

        return setTLVResponse;
    }

    public static class SetTLVRequest extends BaseRequest<ManageRequest> {
        /**
         * The set request defaults the TLV type to "00", while GetTLVRequest leaves it empty.
         */
        private String tlvType = "00";
        private String emvData = "";

        public final ManageRequest buildManageRequest() {
            ManageRequest manageRequest = new ManageRequest();
            manageRequest.TransType = manageRequest.ParseTransType("SETEMVTLVDATA");

            manageRequest.TLVType = tlvType;
            manageRequest.EMVData = emvData;

            return manageRequest;
        }

        public void setTLVType(String tlvType) {
            this.tlvType = tlvType;
        }

        /**
         * TLV data.
         *
         * @param emvData
         */
        public void setEMVData(String emvData) {
            this.emvData = emvData;
        }
    }

    /**
     * Same order as setEMVTLVData: the request is attached, AIDL is configured, then ProcessTrans
     * runs.
     */
    public static GetTLVResponse getEMVTLVData(Context context, GetTLVRequest getTLVRequest, CommSetting commSetting) {
        PosLink poslink = com.pax.poslink.poslink.POSLinkCreator.createPoslink(context, commSetting);

        poslink.ManageRequest = getTLVRequest.buildManageRequest();

        FullIntegrationBase.configureAidl(commSetting);

        ProcessTransResult ptr = poslink.ProcessTrans();

        GetTLVResponse getTLVResponse = new GetTLVResponse();
        getTLVResponse.setProcessTransResult(ptr);
        getTLVResponse.unpack(poslink.ManageResponse);

        return getTLVResponse;
    }

    /**
     * Each buildManageRequest call makes a new ManageRequest from the current fields.
     */
    public static class GetTLVRequest extends BaseRequest<ManageRequest> {
        private String tlvType = "";
        private String tagList = "";

        public final ManageRequest buildManageRequest() {
            ManageRequest manageRequest = new ManageRequest();
            manageRequest.TransType = manageRequest.ParseTransType("GETEMVTLVDATA");
            manageRequest.TLVType = tlvType;
            manageRequest.TagList = tagList;
            return manageRequest;
        }

        public void setTlvType(String tlvType) {
            this.tlvType = tlvType;
        }

        public void setTagList(String tagList) {
            this.tagList = tagList;
        }
    }

    public static class GetTLVResponse extends BaseResponse<ManageResponse> {
        private String emvData = "";

        /**
         * A null reply returns early, leaving emvData and the result fields empty.
         */
        public final void unpack(ManageResponse manageResponse) {
            if (manageResponse == null) {
                return;
            }
            resultCode = manageResponse.ResultCode;
            resultTxt = manageResponse.ResultTxt;
            emvData = manageResponse.EMVData;
        }

        public String getEmvData() {
            return emvData;
        }
    }

    /**
     * Beyond the result code and text, the only field this response adds is the tag list read back
     * from the reply.
     */
    public static class SetTLVResponse extends BaseResponse<ManageResponse> {
        private String tagList = "";

        /**
         * Same null rule as GetTLVResponse: nothing is copied and every field stays empty.
         */
        public final void unpack(ManageResponse manageResponse) {
            if (manageResponse == null) {
                return;
            }
            resultCode = manageResponse.ResultCode;
            resultTxt = manageResponse.ResultTxt;
            tagList = manageResponse.TagList;
        }

        public String getTagList() {
            return tagList;
        }
    }


}
