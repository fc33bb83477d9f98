/*
 * Builds an UPDATERESOURCE management request that carries a local file's absolute path and runs
 * it as one transaction. updateResource converts an UpdateResourceRequest into a ManageRequest and
 * places it on a new PosLink made from the given CommSetting. It then calls configureAidl with the
 * same settings and runs ProcessTrans. The transaction result, plus the response code and text
 * when a ManageResponse exists, are copied into an UpdateResourceResponse.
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

import java.io.File;

public class UpdateResource extends FullIntegrationBase {
    public static UpdateResourceResponse updateResource(Context context, UpdateResourceRequest updateResourceRequest, CommSetting commSetting){
        PosLink posLink = com.pax.poslink.poslink.POSLinkCreator.createPoslink(context, commSetting);
        posLink.ManageRequest = updateResourceRequest.buildRequest();
        configureAidl(commSetting);
        // The request is assigned and configureAidl is called before this point, so the
        // transaction runs with both already in place.
        ProcessTransResult processTransResult = posLink.ProcessTrans();

        UpdateResourceResponse updateResourceResponse = new UpdateResourceResponse();
        updateResourceResponse.setProcessTransResult(processTransResult);
        // ManageResponse can be null after ProcessTrans. In that case resultCode and resultTxt
        // keep their defaults, and only the ProcessTransResult carries the outcome.
        if (null != posLink.ManageResponse) {
            updateResourceResponse.resultCode = posLink.ManageResponse.ResultCode;
            updateResourceResponse.resultTxt = posLink.ManageResponse.ResultTxt;
        }
        return updateResourceResponse;
    }

    public static class UpdateResourceRequest extends BaseRequest<ManageRequest> {
        /**
         * String fields that are never set stay empty and are passed into the request as empty
         * strings.
         */
        private String fileType="";
        private String timeout="";
        private String targetDevice="";
        private File file ;



        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public void setTimeout(String timeout) {
            this.timeout = timeout;
        }

        public void setTargetDevice(String targetDevice) {
            this.targetDevice = targetDevice;
        }

        public void setFile(File file) {
            this.file = file;
        }

        @Override
        public final ManageRequest buildRequest() {
            ManageRequest manageRequest = new ManageRequest();
            manageRequest.TransType = manageRequest.ParseTransType("UPDATERESOURCE");
            // file has no default, so setFile must be called before buildRequest or this
            // dereference fails. Only the absolute path goes into the request, not the file
            // contents.
            manageRequest.ImagePath = file.getAbsolutePath();
            manageRequest.FileType = fileType;
            manageRequest.TimeOut = timeout;
            manageRequest.TargetDevice = targetDevice;
            return manageRequest;
        }
    }

    public static class UpdateResourceResponse extends BaseResponse<ManageResponse> {

    }

}
