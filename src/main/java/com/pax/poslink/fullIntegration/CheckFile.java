/*
 * Asks the terminal for a checksum of a named file and returns it synchronously. checkFile builds
 * a CHECKFILE ManageRequest from CheckFileRequest and runs it on a new PosLink on the calling
 * thread. It then unpacks the reply into a CheckFileResponse that also holds the process result.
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

public class CheckFile extends FullIntegrationBase {
    public static CheckFileResponse checkFile(Context context, CheckFileRequest checkFileRequest, CommSetting commSetting) {
        PosLink poslink = com.pax.poslink.poslink.POSLinkCreator.createPoslink(context, commSetting);

        poslink.ManageRequest = checkFileRequest.buildManageRequest();

        // AIDL is configured after the request is attached and before ProcessTrans, which returns
        // its result directly, so the calling thread waits for the whole exchange.
        FullIntegrationBase.configureAidl(commSetting);

        final ProcessTransResult ptr = poslink.ProcessTrans();

        CheckFileResponse checkFileResponse = new CheckFileResponse();
        checkFileResponse.setProcessTransResult(ptr);
        checkFileResponse.unpack(poslink.ManageResponse);

        return checkFileResponse;
    }

    public static class CheckFileRequest extends BaseRequest<ManageRequest> {
        private String fileName = "";

        public final ManageRequest buildManageRequest() {
            ManageRequest manageRequest = new ManageRequest();
            manageRequest.TransType = manageRequest.ParseTransType("CHECKFILE");
            manageRequest.FileName = fileName;

            return manageRequest;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }
    }

    public static class CheckFileResponse extends BaseResponse<ManageResponse> {
        private String checksum = "";

        /**
         * A null ManageResponse leaves the checksum and result fields empty; the process result
         * set before unpack still applies.
         */
        public final void unpack(ManageResponse manageResponse) {
            if (manageResponse == null) {
                return;
            }
            resultCode = manageResponse.ResultCode;
            resultTxt = manageResponse.ResultTxt;
            checksum = manageResponse.Checksum;
        }

        public String getChecksum() {
            return checksum;
        }
    }
}
