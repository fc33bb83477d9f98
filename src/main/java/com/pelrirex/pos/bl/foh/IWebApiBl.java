/*
 * Declares the calls made to the POS web API. They cover appointment confirmation, reminder and
 * cancel messages, email and SMS receipts and slips, push and start notifications, and file and
 * signature transfer. They also cover device activation and add-on subscription and promotion
 * lookups. Several send methods take an apiKey string. Only some are declared to throw a checked
 * Exception, so callers must check each signature.
 */
package com.pelrirex.pos.bl.foh;

import android.graphics.Bitmap;
import com.pelrirex.pos.model.AutoReminder;
import com.pelrirex.pos.model.api.LoginAuthWebApiDto;
import com.pelrirex.pos.model.api.PromotionTemplateWebApiDto;
import com.pelrirex.pos.model.api.RestResponseObject;
import com.pelrirex.pos.model.api.StoreActivationWebApiDto;
import com.pelrirex.pos.model.api.SubscriptionPackageParentWebApiDto;
import com.pelrirex.pos.model.dto.NotificationDto;
import okhttp3.ResponseBody;

import java.util.List;

public interface IWebApiBl {
    /**
     * sendApptCancel and sendApptConfirm take the customer's phone and email directly.
     * sendApptConfirmation and sendApptReminder take an AutoReminder and an apiKey instead.
     */
    void sendApptCancel(String appointmentId, String customerCellPhone, String customerEmail, long cancelledDateTime);

    /**
     * The returned okhttp3 ResponseBody holds an open stream, and the caller must close it after
     * reading.
     */
    ResponseBody downloadFile(String url) throws Exception;

    Bitmap downloadSignatureFileToBitmap(String filepath) throws Exception;

    void sendApptConfirmation(String appointmentId, AutoReminder autoReminder, String apiKey);

    void sendApptReminder(String appointmentId, AutoReminder autoReminder, String apiKey) throws Exception;

    void sendEmailCCSlip(String ticketId, String customerEmail, String ccEmail, boolean isSentTips, boolean isSentItems, String apiKey);

    void sendEmailReceipt(String ticketId, String customerEmail, boolean isSentTips, boolean isSentItems, String apiKey);

    void sendNewApptPushNotify(String appointmentId, String customerDeviceId);

    void sendApptConfirm(String appointmentId, String customerCellPhone, String customerEmail, boolean isNewAppt);

    /**
     * Both SMS methods declare a checked Exception, while their email counterparts do not.
     */
    void sendSmsCSlip(String ticketId, String customerPhone, String ccPhone, boolean isSentTips, boolean isSentItems, String apiKey) throws Exception;

    void sendSmsReceipt(String ticketId, String customerPhone, boolean isSentTips, boolean isSentItems, String apiKey) throws Exception;

    void sendStartNotification(List<NotificationDto> notificationDtos, String apiKey);

    void sendWaitListNotifyEmployee(String employeeId, String message) throws Exception;

    void sendWaitingListReady(String id, String posId, String apiKey) throws Exception;

    /**
     * The login result comes wrapped in a RestResponseObject, not as a bare DTO.
     */
    RestResponseObject<LoginAuthWebApiDto> activateDevice(String email, String password, boolean forSupport, String companyId, String zomoId) throws Exception;

    SubscriptionPackageParentWebApiDto getAddOnSubscriptionPackages(String companyId) throws Exception;

    List<StoreActivationWebApiDto> getStoreActivations(String companyId) throws Exception;

    void sendActivateZomo(String adminId, String storeId, String addOnSubPackageId, String zomoId) throws Exception;

    String uploadSignature(String signatureImgUrl, String signatureBase64Str) throws Exception;

    void sendPurchaseAddOn(String adminId, String addOnId, String apiKey) throws Exception;

    List<PromotionTemplateWebApiDto> getPromotionTemplates(String adminId) throws Exception;
}
