/*
 * Sends a VASPUSHDATA management transaction that carries a VAS mode and, optionally, a Google
 * Smart Tap push payload. vasPushData follows the same order as the other management calls here:
 * it builds the request, attaches it to a new PosLink, calls configureAidl, runs ProcessTrans and
 * copies the result code and text when a ManageResponse exists. The payload is described by
 * GoogleSmartTapPushService, which holds scalar settings and three lists of nested NewService,
 * ServiceUpdate and ServiceUsage items. buildRequest turns this tree into a separate tree of
 * ManageRequest nested types, item by item and in list order.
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

import java.util.ArrayList;
import java.util.List;

public class VasPushData extends FullIntegrationBase {
    /**
     * Each call creates its own PosLink from commSetting, and the request object is only read
     * through buildRequest.
     */
    public static VasPushDataResponse vasPushData(Context context, VasPushDataRequest vasPushDataRequest, CommSetting commSetting){
        PosLink posLink = com.pax.poslink.poslink.POSLinkCreator.createPoslink(context, commSetting);
        posLink.ManageRequest = vasPushDataRequest.buildRequest();
        configureAidl(commSetting);
        ProcessTransResult result = posLink.ProcessTrans();
        VasPushDataResponse vasPushDataResponse = new VasPushDataResponse();
        vasPushDataResponse.setProcessTransResult(result);
        // A missing ManageResponse leaves resultCode and resultTxt at their defaults. The
        // ProcessTransResult still records how the transaction itself went.
        if (null != posLink.ManageResponse) {
            vasPushDataResponse.resultCode = posLink.ManageResponse.ResultCode;
            vasPushDataResponse.resultTxt = posLink.ManageResponse.ResultTxt;
        }
        return vasPushDataResponse;
    }

    /**
     * Carries the VAS mode string and an optional push-service tree. buildRequest creates new
     * ManageRequest objects on every call.
     */
    public static class VasPushDataRequest extends BaseRequest<ManageRequest>{
        private String vasMode = "";
        /**
         * When this stays null, buildRequest sends only the transaction type and VAS mode and does
         * not assign GoogleSmartTapPushServiceData.
         */
        private GoogleSmartTapPushService googleSmartTapPushService;


        public GoogleSmartTapPushService getGoogleSmartTapPushService() {
            return googleSmartTapPushService;
        }

        public String getVasMode() {
            return vasMode;
        }

        public void setGoogleSmartTapPushService(GoogleSmartTapPushService googleSmartTapPushService) {
            this.googleSmartTapPushService = googleSmartTapPushService;
        }

        public void setVasMode(String vasMode) {
            this.vasMode = vasMode;
        }

        @Override
        public final ManageRequest buildRequest() {
            ManageRequest manageRequest = new ManageRequest();
            // The transaction type and VAS mode are set whether or not a push-service payload is
            // present.
            manageRequest.TransType = manageRequest.ParseTransType("VASPUSHDATA");
            manageRequest.VASMode = vasMode;
            if(null != googleSmartTapPushService){
                // A new ManageRequest-side object is filled field by field. The caller's
                // GoogleSmartTapPushService is not handed to ManageRequest itself.
                ManageRequest.GoogleSmartTapPushService googleSmartTapPushService1 = new ManageRequest.GoogleSmartTapPushService();
                googleSmartTapPushService1.GoogleSmartTapCap = googleSmartTapPushService.getGoogleSmartTapCap();
                googleSmartTapPushService1.CollectID = googleSmartTapPushService.getCollectId();
                googleSmartTapPushService1.EndTap = googleSmartTapPushService.getEndTap();
                googleSmartTapPushService1.Security = googleSmartTapPushService.getSecurity();
                // Each list is rebuilt into a new ArrayList. Later edits to the caller's list
                // after buildRequest do not change the list already placed in this request.
                ArrayList<ManageRequest.GoogleSmartTapPushService.NewService> newServiceList = new ArrayList<>();
                // The for-each needs getNewServices to return a non-null list. The field defaults
                // to an empty list, but setNewServices(null) would make this loop throw.
                for(GoogleSmartTapPushService.NewService newService:googleSmartTapPushService.getNewServices()){
                    ManageRequest.GoogleSmartTapPushService.NewService newService1 = new ManageRequest.GoogleSmartTapPushService.NewService();
                    newService1.Uri = newService.getUri();
                    newService1.Title = newService.getTitle();
                    newService1.Type = newService.getType();

                    // Elements are appended in iteration order. For example, two NewService
                    // entries titled "A" then "B" produce a NewServices list of size 2 with "A" at
                    // index 0.
                    newServiceList.add(newService1);
                }
                googleSmartTapPushService1.NewServices = newServiceList;
                // ServiceUpdate items are converted the same way: the id, operation and payload
                // strings are copied in list order, and the source list must be non-null.
                ArrayList<ManageRequest.GoogleSmartTapPushService.ServiceUpdate> serviceUpdateList = new ArrayList<>();
                for(GoogleSmartTapPushService.ServiceUpdate serviceUpdate :googleSmartTapPushService.getServiceUpdates()){
                    ManageRequest.GoogleSmartTapPushService.ServiceUpdate serviceUpdate1 = new ManageRequest.GoogleSmartTapPushService.ServiceUpdate();
                    serviceUpdate1.UpdateID = serviceUpdate.getUpdateId();
                    serviceUpdate1.UpdateOperation = serviceUpdate.getUpdateOperation();
                    serviceUpdate1.UpdatePayload = serviceUpdate.getUpdatePayload();
                    serviceUpdateList.add(serviceUpdate1);
                }
                googleSmartTapPushService1.ServiceUpdates = serviceUpdateList;

                // ServiceUsage items map four fields, with usageId going to UsageID and describe
                // to Describe. An empty source list yields an empty ServiceUsages list, not null.
                ArrayList<ManageRequest.GoogleSmartTapPushService.ServiceUsage> serviceUsageList = new ArrayList<>();
                for(com.pax.poslink.fullIntegration.VasPushData.GoogleSmartTapPushService.ServiceUsage serviceUsage :googleSmartTapPushService.getServiceUsages()){
                    ManageRequest.GoogleSmartTapPushService.ServiceUsage serviceUsage1= new ManageRequest.GoogleSmartTapPushService.ServiceUsage();
                    serviceUsage1.Describe = serviceUsage.getDescribe();
                    serviceUsage1.State = serviceUsage.getState();
                    serviceUsage1.Title = serviceUsage.getTitle();
                    serviceUsage1.UsageID = serviceUsage.getUsageId();
                    serviceUsageList.add(serviceUsage1);
                }
                googleSmartTapPushService1.ServiceUsages = serviceUsageList;

                // The converted tree is attached only inside this branch, so
                // GoogleSmartTapPushServiceData is assigned exactly when a push service was
                // supplied.
                manageRequest.GoogleSmartTapPushServiceData = googleSmartTapPushService1;
            }
            return manageRequest;
        }

    }

    public static class VasPushDataResponse extends BaseResponse<ManageResponse> {

    }

    /**
     * Client-side description of a Smart Tap push. Its scalar strings default to "" and its three
     * lists default to empty ArrayLists, so a freshly created instance converts without special
     * handling.
     */
    public static class GoogleSmartTapPushService{
        private String googleSmartTapCap="";
        private String collectId = "";
        private String security="";

        public String getCollectId() {
            return collectId;
        }

        /**
         * endTap is declared further down among the nested classes. It is an instance field like
         * the others and is also initialised to "".
         */
        public String getEndTap() {
            return endTap;
        }

        public String getGoogleSmartTapCap() {
            return googleSmartTapCap;
        }

        /**
         * Returns the stored list itself, so callers can add items to it directly before building
         * the request.
         */
        public List<NewService> getNewServices() {
            return newServices;
        }

        public String getSecurity() {
            return security;
        }

        public List<ServiceUpdate> getServiceUpdates() {
            return serviceUpdates;
        }

        public List<ServiceUsage> getServiceUsages() {
            return serviceUsages;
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

        /**
         * The list is stored as given, without copying. Passing null here makes buildRequest fail
         * when it iterates over the list.
         */
        public void setNewServices(List<NewService> newServices) {
            this.newServices = newServices;
        }

        public void setSecurity(String security) {
            this.security = security;
        }

        public void setServiceUpdates(List<ServiceUpdate> serviceUpdates) {
            this.serviceUpdates = serviceUpdates;
        }

        public void setServiceUsages(List<ServiceUsage> serviceUsages) {
            this.serviceUsages = serviceUsages;
        }

        /**
         * Declared after the accessors but initialised like the other strings, so getEndTap
         * returns "" until setEndTap is called.
         */
        private String endTap="";

        /**
         * One usage entry. buildRequest copies all four strings into
         * ManageRequest.GoogleSmartTapPushService.ServiceUsage.
         */
        public static class ServiceUsage {
            private String usageId = "";

            private String state="";

            private String title = "";

            private String describe = "";



            public String getDescribe() {
                return describe;
            }

            public String getState() {
                return state;
            }

            public String getTitle() {
                return title;
            }

            public String getUsageId() {
                return usageId;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUsageId(String usageId) {
                this.usageId = usageId;
            }
        }
        /**
         * Starts as an empty list so buildRequest can loop over it even when no updates were
         * added.
         */
        private List<ServiceUpdate> serviceUpdates = new ArrayList<>();


        /**
         * One update entry whose three strings are copied unchanged into the matching
         * ManageRequest item by buildRequest.
         */
        public static class ServiceUpdate {
            private String updateId = "";
            private String updateOperation = "";
            private String updatePayload = "";

            public String getUpdateId() {
                return updateId;
            }

            public String getUpdateOperation() {
                return updateOperation;
            }

            public String getUpdatePayload() {
                return updatePayload;
            }

            public void setUpdateId(String updateId) {
                this.updateId = updateId;
            }

            public void setUpdateOperation(String updateOperation) {
                this.updateOperation = updateOperation;
            }

            public void setUpdatePayload(String updatePayload) {
                this.updatePayload = updatePayload;
            }
        }

        /**
         * The empty default lets a push with no usage entries still build an empty ServiceUsages
         * list.
         */
        private List<ServiceUsage> serviceUsages = new ArrayList<>();



        /**
         * One new-service entry. Its type, title and uri are copied into
         * ManageRequest.GoogleSmartTapPushService.NewService in the order the entries appear in
         * newServices.
         */
        public static class NewService {
            private String type ="";
            private String title="";
            private String uri="";

            public String getTitle() {
                return title;
            }
            public String getType() {
                return type;
            }

            public String getUri() {
                return uri;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUri(String uri) {
                this.uri = uri;
            }
        }
        /**
         * Like the other two lists, this starts as an empty ArrayList so the conversion loop can
         * run without a null check.
         */
        private List<NewService> newServices = new ArrayList<>();



    }
}
