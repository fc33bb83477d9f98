/*
 * Declares the store-level operations the app performs against the server, and inherits setApiKey
 * from IBaseApiRepository. All but downloadFile, getStoreActivations and uploadSignature take a
 * storeActivationId, and most return the server's RestResponseObject wrapper and may throw any
 * Exception.
 */
package com.pelrirex.pos.repository.api;

import com.pelrirex.pos.model.AutoReminder;
import com.pelrirex.pos.model.api.PromotionTemplateWebApiDto;
import com.pelrirex.pos.model.api.RestResponseObject;
import com.pelrirex.pos.model.api.StoreActivationWebApiDto;
import com.pelrirex.pos.model.api.SubscriptionPackageParentWebApiDto;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface IPosApiRepository extends IBaseApiRepository {
    RestResponseObject<Boolean> postActivateZomo(String deviceId, String activationCode, String deviceName, String storeActivationId) throws Exception;

    /**
     * Returns the raw Response with an unparsed ResponseBody and declares only IOException, so the
     * caller checks the status itself and must close the body after reading it.
     */
    Response<ResponseBody> downloadFile(String fileUrl) throws IOException;

    /**
     * Unlike the other wrapper-returning methods, this hands back the whole Response, so the
     * caller sees the HTTP status code as well as the parsed wrapper.
     */
    Response<RestResponseObject<java.util.List<StoreActivationWebApiDto>>> getStoreActivations(String devId) throws Exception;

    RestResponseObject<String> uploadSignature(String image, String closeId) throws Exception;

    RestResponseObject<String> getSendStartServiceNotify(String zomoCustomerId, String id, String employeeId, int timeItCost, String storeActivationId) throws Exception;

    /**
     * The reminder, received and confirmation senders share one signature: an id, an AutoReminder
     * and the store activation id.
     */
    RestResponseObject<String> sendApptReminder(String id, AutoReminder reminder, String storeActivationId) throws Exception;

    RestResponseObject<String> sendApptReceived(String id, AutoReminder reminder, String storeActivationId) throws Exception;

    RestResponseObject<String> sendAppConfirmation(String id, AutoReminder reminder, String storeActivationId) throws Exception;

    RestResponseObject<Boolean> sendEmailReceipt(String email, String closeId, boolean includeSign, boolean includeTC, String storeActivationId) throws Exception;

    RestResponseObject<Boolean> sendSmsReceipt(String phone, String closeId, boolean includeSign, boolean includeTC, String storeActivationId) throws Exception;

    /**
     * The CC-slip senders add a signature string to the arguments the receipt senders take.
     */
    RestResponseObject<Boolean> sendEmailCCSlip(String email, String closeId, String signature, boolean includeSign, boolean hasTc, String storeActivationId) throws Exception;

    RestResponseObject<Boolean> sendSmsCCSlip(String phone, String closeId, String signature, boolean includeSign, boolean hasTc, String storeActivationId) throws Exception;

    RestResponseObject<String> sendNewAppPushNotify(String id, String storeActivationId) throws Exception;

    RestResponseObject<String> sendEmployeeWaitListNotify(String waitListId, String storeActivationId) throws Exception;

    RestResponseObject<String> postSendWaitListReadyPOS(String waitListId, String phone, String storeActivationId) throws Exception;

    RestResponseObject<java.util.List<PromotionTemplateWebApiDto>> getPromotionTemplates(String storeActivationId) throws Exception;

    RestResponseObject<SubscriptionPackageParentWebApiDto> getAddOnSubscriptionPackages(String storeActivationId) throws Exception;

    /**
     * cost is passed as a String, not as a numeric type.
     */
    RestResponseObject<Boolean> postBuyAddOn(String addOnId, String cost, String storeActivationId) throws Exception;

    /**
     * sendCancelReminderType is a long, while the only other numeric argument in this interface,
     * timeItCost, is an int.
     */
    RestResponseObject<Boolean> sendAppCancel(String appId, String message, String smsMessage, long sendCancelReminderType, String storeActivationId) throws Exception;
}
