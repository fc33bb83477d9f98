/*
 * Runs variable write and read requests against the terminal as SETVAR and GETVAR management
 * transactions. Each static entry point follows the same sequence: it builds a ManageRequest from
 * its request object, attaches it to a new PosLink, calls configureAidl, runs ProcessTrans and
 * packs the outcome into a response. A request holds up to five variable slots, the unnumbered one
 * plus 1 to 4, and each slot maps onto the ManageRequest field with the same suffix. Setting
 * writes name and value pairs and only reports a result code and text. Getting sends names only
 * and reads five values back through GetVariableResponse.unpack.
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

public class Variable extends FullIntegrationBase {

    /**
     * The caller's request object is only read through buildRequest, so one request can be reused
     * for several calls. Each call creates its own PosLink.
     */
    public static SetVariableResponse setVariable(Context context, SetVariableRequest setVariableRequest, CommSetting commSetting){
        PosLink posLink = com.pax.poslink.poslink.POSLinkCreator.createPoslink(context, commSetting);
        posLink.ManageRequest = setVariableRequest.buildRequest();
        configureAidl(commSetting);
        ProcessTransResult result = posLink.ProcessTrans();
        SetVariableResponse setVariableResponse = new SetVariableResponse();
        setVariableResponse.setProcessTransResult(result);
        // If no ManageResponse was produced, the result code and text are left at their defaults,
        // and the ProcessTransResult is the only outcome recorded.
        if (null != posLink.ManageResponse) {
            setVariableResponse.resultCode = posLink.ManageResponse.ResultCode;
            setVariableResponse.resultTxt = posLink.ManageResponse.ResultTxt;
        }
        return setVariableResponse;
    }


    /**
     * This differs from setVariable in that the null check and the copying of returned values are
     * delegated to GetVariableResponse.unpack.
     */
    public static GetVariableResponse getVariable(Context context, GetVariableRequest getVariableRequest, CommSetting commSetting){
        PosLink posLink = com.pax.poslink.poslink.POSLinkCreator.createPoslink(context, commSetting);
        posLink.ManageRequest = getVariableRequest.buildRequest();
        configureAidl(commSetting);
        ProcessTransResult processTransResult = posLink.ProcessTrans();
        GetVariableResponse getVariableResponse = new GetVariableResponse();
        getVariableResponse.setProcessTransResult(processTransResult);
        // unpack accepts a null ManageResponse and then leaves every value as an empty string.
        getVariableResponse.unpack(posLink.ManageResponse);
        return getVariableResponse;
    }

    /**
     * Holds up to five name and value pairs. Pair n is the name from setVariableNameN together
     * with the value from setVariableValueN, and both go to the ManageRequest fields with suffix
     * N.
     */
    public static class SetVariableRequest extends BaseRequest<ManageRequest> {
        /**
         * A raw string that is converted by ManageRequest.ParseEDCType only inside buildRequest.
         * Unset slots default to empty strings and are still sent.
         */
        private String edcType = "";
        private String variableName = "";
        private String variableValue = "";

        /**
         * Slots 1 to 4 repeat the unnumbered slot. buildRequest copies every slot, whether or not
         * it was set.
         */
        private String variableName1 = "";
        private String variableValue1 = "";

        private String variableName2 = "";
        private String variableValue2 = "";


        private String variableName3 = "";
        private String variableValue3 = "";


        private String variableName4 = "";
        private String variableValue4 = "";

        public String getEdcType() {
            return edcType;
        }

        public String getVariableName() {
            return variableName;
        }

        public String getVariableName1() {
            return variableName1;
        }

        public String getVariableName2() {
            return variableName2;
        }

        public String getVariableName3() {
            return variableName3;
        }

        public String getVariableName4() {
            return variableName4;
        }

        public String getVariableValue() {
            return variableValue;
        }

        public String getVariableValue1() {
            return variableValue1;
        }

        public String getVariableValue2() {
            return variableValue2;
        }

        public String getVariableValue3() {
            return variableValue3;
        }

        public String getVariableValue4() {
            return variableValue4;
        }

        public void setEdcType(String edcType) {
            this.edcType = edcType;
        }

        public void setVariableName(String variableName) {
            this.variableName = variableName;
        }

        public void setVariableName1(String variableName1) {
            this.variableName1 = variableName1;
        }

        public void setVariableName2(String variableName2) {
            this.variableName2 = variableName2;
        }

        public void setVariableName3(String variableName3) {
            this.variableName3 = variableName3;
        }

        public void setVariableName4(String variableName4) {
            this.variableName4 = variableName4;
        }

        public void setVariableValue(String variableValue) {
            this.variableValue = variableValue;
        }

        public void setVariableValue1(String variableValue1) {
            this.variableValue1 = variableValue1;
        }

        public void setVariableValue2(String variableValue2) {
            this.variableValue2 = variableValue2;
        }

        public void setVariableValue3(String variableValue3) {
            this.variableValue3 = variableValue3;
        }

        public void setVariableValue4(String variableValue4) {
            this.variableValue4 = variableValue4;
        }

        @Override
        public final ManageRequest buildRequest() {
            ManageRequest manageRequest = new ManageRequest();
            manageRequest.TransType = manageRequest.ParseTransType("SETVAR");
            // The EDC type is parsed again on every build. A setEdcType call after one build
            // therefore affects the next request built from the same object.
            manageRequest.EDCType = manageRequest.ParseEDCType(edcType);
            // For example, setting only variableName2 = "A" and variableValue2 = "B" yields
            // VarName2 = "A" and VarValue2 = "B". VarName, VarValue and the other slots are all
            // sent as "".
            manageRequest.VarName = variableName;
            manageRequest.VarValue = variableValue;

            manageRequest.VarName1 = variableName1;
            manageRequest.VarValue1 = variableValue1;

            manageRequest.VarName2 = variableName2;
            manageRequest.VarValue2 = variableValue2;

            manageRequest.VarName3 = variableName3;
            manageRequest.VarValue3 = variableValue3;

            manageRequest.VarName4 = variableName4;
            manageRequest.VarValue4 = variableValue4;

            return manageRequest;

        }

    }

    public static class SetVariableResponse extends BaseResponse<ManageResponse> {

    }

    /**
     * Carries only variable names and the EDC type. The values come back on GetVariableResponse in
     * the matching numbered slots.
     */
    public static class GetVariableRequest extends BaseRequest<ManageRequest> {
        private String variableName = "";

        private String variableName1 = "";


        private String variableName2 = "";


        private String variableName3 = "";

        private String variableName4 = "";
        private String edcType = "";

        public String getEdcType() {
            return edcType;
        }

        public String getVariableName() {
            return variableName;
        }

        public String getVariableName1() {
            return variableName1;
        }

        public String getVariableName2() {
            return variableName2;
        }

        public String getVariableName3() {
            return variableName3;
        }

        public String getVariableName4() {
            return variableName4;
        }

        public void setEdcType(String edcType) {
            this.edcType = edcType;
        }
        public void setVariableName(String variableName) {
            this.variableName = variableName;
        }

        public void setVariableName1(String variableName1) {
            this.variableName1 = variableName1;
        }

        public void setVariableName2(String variableName2) {
            this.variableName2 = variableName2;
        }

        public void setVariableName3(String variableName3) {
            this.variableName3 = variableName3;
        }

        public void setVariableName4(String variableName4) {
            this.variableName4 = variableName4;
        }

        @Override
        public final ManageRequest buildRequest() {
            ManageRequest manageRequest = new ManageRequest();
            manageRequest.TransType = manageRequest.ParseTransType("GETVAR");
            // The EDC type is parsed the same way as in SetVariableRequest, so both request types
            // accept the same edcType strings.
            manageRequest.EDCType = manageRequest.ParseEDCType(edcType);
            // All five name slots are copied unconditionally, so slots left unset are sent as
            // empty names.
            manageRequest.VarName = variableName;

            manageRequest.VarName1 = variableName1;

            manageRequest.VarName2 = variableName2;

            manageRequest.VarName3 = variableName3;

            manageRequest.VarName4 = variableName4;

            return manageRequest;

        }


    }

    /**
     * The value fields start as empty strings. When unpack receives no response, or ProcessTrans
     * produced none, the getters return "" rather than null.
     */
    public static class GetVariableResponse extends BaseResponse<ManageResponse> {

        private String variableValue = "";

        private String variableValue1 = "";

        private String variableValue2 = "";

        private String variableValue3 = "";

        private String variableValue4 = "";

        public String getVariableValue() {
            return variableValue;
        }

        public String getVariableValue1() {
            return variableValue1;
        }

        public String getVariableValue2() {
            return variableValue2;
        }

        public String getVariableValue3() {
            return variableValue3;
        }

        public String getVariableValue4() {
            return variableValue4;
        }

        /**
         * The method is final so subclasses cannot change how values are taken from the
         * ManageResponse. It returns before touching any field when src is null.
         */
        public final void unpack(ManageResponse src){
            if( null == src){
                return;
            }
            // The result code and text are copied here instead of in getVariable, which, unlike
            // the other entry points, has no null check of its own.
            resultCode = src.ResultCode;
            resultTxt = src.ResultTxt;
            // The values are copied by position: VarValue goes to getVariableValue, VarValue1 to
            // getVariableValue1, and so on through slot 4. Any value the response carries,
            // including null, replaces the empty default.
            this.variableValue = src.VarValue;
            this.variableValue1 = src.VarValue1;
            this.variableValue2 = src.VarValue2;
            this.variableValue3 = src.VarValue3;
            this.variableValue4 = src.VarValue4;
        }
    }
}
