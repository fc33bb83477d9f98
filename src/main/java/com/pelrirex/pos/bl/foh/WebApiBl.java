/*
 * Wraps the POS and login web API repositories, turning each RestResponseObject or Retrofit
 * Response into a return value or into an Exception carrying the server message. The appointment
 * cancel, confirm and new-appointment push calls check connectivity, run on AsyncTask's shared
 * executor and report failures only as toasts. The receipt, slip, wait-list, Zomo activation and
 * add-on purchase calls throw a "No internet" Exception before any request when offline.
 * Appointment notification settings are read from the first company in
 * POSApplication.lookupWrapper.
 */
package com.pelrirex.pos.bl.foh;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.AutoReminder;
import com.pelrirex.pos.model.api.LoginAuthWebApiDto;
import com.pelrirex.pos.model.api.PromotionTemplateWebApiDto;
import com.pelrirex.pos.model.api.RestResponseObject;
import com.pelrirex.pos.model.api.StoreActivationWebApiDto;
import com.pelrirex.pos.model.api.SubscriptionPackageParentWebApiDto;
import com.pelrirex.pos.model.dto.NotificationDto;
import com.pelrirex.pos.repository.api.ILoginApiRepository;
import com.pelrirex.pos.repository.api.IPosApiRepository;
import com.pelrirex.pos.util.ToastService;

import java.io.InputStream;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.ResponseBody;

import retrofit2.Response;

import timber.log.Timber;

public class WebApiBl implements IWebApiBl {
  /**
   * Both repositories are injected by name. posApiRepository serves every call except
   * activateDevice, which alone uses loginApiRepository.
   */
  private final IPosApiRepository posApiRepository;
  private final ILoginApiRepository loginApiRepository;

  @Inject
  public WebApiBl(@Named("PosApiRepository") IPosApiRepository posApiRepository, @Named("loginApiRepository") ILoginApiRepository loginApiRepository) {
    this.posApiRepository = posApiRepository;
    this.loginApiRepository = loginApiRepository;
  }

  private void sendApptCancellation(String appointmentId, String cellPhone, String email, long cancelledDateTime, String apiKey) {
    // Runs synchronously on the worker started by sendApptCancel. A success flag of false is
    // turned into an Exception only so that its message reaches the same toast as network errors;
    // nothing propagates to the caller.
    try {
      RestResponseObject restResponseObject = posApiRepository.sendAppCancel(appointmentId, cellPhone, email, cancelledDateTime, apiKey);
      if (!restResponseObject.success) {
        throw new Exception(restResponseObject.message);
      }
    } catch (Exception ex) {
      ToastService.postToastMessage(ex.getMessage());
    }
  }

  @Override
  public void sendApptCancel(final String appointmentId, final String customerCellPhone, final String customerEmail, final long cancelledDateTime) {
    // When offline, nothing is sent and no message is shown.
    if (POSApplication.POSApp.getIsInternetOn()) {
      AsyncTask.execute(() -> {
        try {
          // At most one request goes out, carrying whichever contacts are allowed. If both the
          // email and SMS cancellation settings are on and both contacts are present, one call
          // carries both. If SMS is on but the phone is empty while email is on with an address,
          // the first test fails and the second sends email with an empty phone. An empty company
          // list makes get(0) throw, and that error becomes a toast.
          if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsEmailAfterCancelOnlineAppt()
              && !TextUtils.isEmpty(customerEmail)
                  && POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsSmsAfterCancelOnlineAppt()
                      && !TextUtils.isEmpty(customerCellPhone)) {
            sendApptCancellation(appointmentId, customerCellPhone, customerEmail, cancelledDateTime, POSApplication.POSApp.getEnvieAPIKey());

          } else if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsEmailAfterCancelOnlineAppt()
              && !TextUtils.isEmpty(customerEmail)) {
            sendApptCancellation(appointmentId, "", customerEmail, cancelledDateTime, POSApplication.POSApp.getEnvieAPIKey());

          } else if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsSmsAfterCancelOnlineAppt()
                  && !TextUtils.isEmpty(customerCellPhone)) {
            sendApptCancellation(appointmentId, customerCellPhone, "", cancelledDateTime, POSApplication.POSApp.getEnvieAPIKey());

          }
        } catch (Exception ex) {
          ToastService.postToastMessage(ex.getMessage());
        }
      });
    }
  }

  @Override
  public ResponseBody downloadFile(String url) throws Exception {
    // A failed HTTP status is raised with its status message. On success the body is handed to the
    // caller, who owns it and must close it.
    Response<ResponseBody> response = posApiRepository.downloadFile(url);
    if (response.isSuccessful()) {
      return response.body();
    } else {
      throw new Exception(response.message());
    }
  }

  @Override
  public Bitmap downloadSignatureFileToBitmap(String filepath) throws Exception {
    Response<ResponseBody> response = posApiRepository.downloadFile(filepath);

    Bitmap bitmap;
    // Rejects both a failed status and a missing body. BitmapFactory.decodeStream returns null
    // when the bytes cannot be decoded, and that null is returned as is.
    if (!response.isSuccessful() || response.body() == null) {
      throw new Exception("Cannot get signature file");
    } else {
      InputStream inputStream = response.body().byteStream();
      bitmap = BitmapFactory.decodeStream(inputStream);
      inputStream.close();
    }
    return bitmap;
  }

  @Override
  public void sendApptConfirmation(String appointmentId, AutoReminder autoReminder, final String apiKey) {
    // Unlike sendApptReminder, this method turns failures into a toast instead of throwing. That
    // lets sendApptConfirm still send the SMS request after the email request failed.
    try {
      RestResponseObject restResponseObject = posApiRepository.sendAppConfirmation(appointmentId, autoReminder, apiKey);
      if (!restResponseObject.success) {
        throw new Exception(restResponseObject.message);
      }
    } catch (Exception ex) {
      ToastService.postToastMessage(ex.getMessage());
    }
  }

  @Override
  public void sendApptReminder(String appointmentId, AutoReminder autoReminder, final String apiKey) throws Exception {
    // No connectivity check is made here, and a success flag of false propagates to the caller as
    // an Exception.
    RestResponseObject restResponseObject = posApiRepository.sendApptReminder(appointmentId, autoReminder, apiKey);
    if (!restResponseObject.success) {
      throw new Exception(restResponseObject.message);
    }
  }

  @Override
  public void sendEmailCCSlip(String ticketId, String customerEmail, String ccEmail,
                              boolean isSentTips, boolean isSentItems, String apiKey) {
    try {
      if (!POSApplication.POSApp.getIsInternetOn()) {
        throw new Exception("sendEmailReceipt - No internet");
      } else {
        RestResponseObject restResponseObject = posApiRepository.sendEmailCCSlip(ticketId, customerEmail, ccEmail, isSentTips, isSentItems, apiKey);
        if (!restResponseObject.success) {
          throw new Exception(restResponseObject.message);
        }
      }
    } catch (Exception ex) {
      // rethrow throws the caught exception itself, so the original checked Exception, such as "No
      // internet", leaves this method even though it declares none. The throw keyword only tells
      // the compiler the method cannot continue, and callers catching only RuntimeException will
      // not catch it.
      throw rethrow(ex);
    }
  }


  @Override
  public void sendEmailReceipt(String ticketId, String customerEmail, boolean isSentTips, boolean isSentItems, String apiKey) {
    try {
      if (!POSApplication.POSApp.getIsInternetOn()) {
        throw new Exception("sendEmailReceipt - No internet");
      } else {
        RestResponseObject restResponseObject = posApiRepository.sendEmailReceipt(ticketId, customerEmail, isSentTips, isSentItems, apiKey);
        if (!restResponseObject.success) {
          throw new Exception(restResponseObject.message);
        }
      }
    } catch (Exception ex) {
      // Same pattern as sendEmailCCSlip: both the offline Exception and the server-failure
      // Exception escape through rethrow.
      throw rethrow(ex);
    }
  }

  private void pushNewApptNotify(String appointmentId, String customerDeviceId) {
    try {
      // Runs on the AsyncTask worker started by sendNewApptPushNotify, and any failure shows only
      // as a toast.
      RestResponseObject restResponseObject = posApiRepository.sendNewAppPushNotify(appointmentId, customerDeviceId);
      if (!restResponseObject.success) {
        throw new Exception(restResponseObject.message);
      }
    } catch (Exception ex) {
      ToastService.postToastMessage(ex.getMessage());
    }
  }

  @Override
  public void sendNewApptPushNotify(String appointmentId, String customerDeviceId) {
    if (POSApplication.POSApp.getIsInternetOn()) {
      // When offline, the call is dropped without any notice.
      AsyncTask.execute(() -> pushNewApptNotify(appointmentId, customerDeviceId));
    }
  }

  @Override
  public void sendApptConfirm(final String appointmentId, final String customerCellPhone, final String customerEmail, final boolean isNewAppt) {
    if (POSApplication.POSApp.getIsInternetOn()) {
      AsyncTask.execute(() -> {
        try {
          // New appointments use the after-making settings and the others use the
          // after-confirming-online settings. Email and SMS are checked independently, so zero,
          // one or two requests go out; with both settings on and both contacts present it sends
          // EMAIL first, then SMS.
          if (isNewAppt) {
            if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsEmailAfterMakingAppt()
                    && !TextUtils.isEmpty(customerEmail)) {
              sendApptConfirmation(appointmentId, AutoReminder.EMAIL, POSApplication.POSApp.getEnvieAPIKey());
            }
            if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsSmsAfterMakingAppt()
                    && !TextUtils.isEmpty(customerCellPhone)) {
              sendApptConfirmation(appointmentId, AutoReminder.SMS, POSApplication.POSApp.getEnvieAPIKey());
            }
          } else {
            if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsEmailAfterConfirmOnlineAppt()
                    && !TextUtils.isEmpty(customerEmail)) {
              sendApptConfirmation(appointmentId, AutoReminder.EMAIL, POSApplication.POSApp.getEnvieAPIKey());
            }
            if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsSmsAfterConfirmOnlineAppt()
                    && !TextUtils.isEmpty(customerCellPhone)) {
              sendApptConfirmation(appointmentId, AutoReminder.SMS, POSApplication.POSApp.getEnvieAPIKey());

            }
          }
        } catch (Exception ex) {
          ToastService.postToastMessage(ex.getMessage());
        }
      });
    }
  }

  @Override
  public void sendSmsCSlip(String ticketId, String customerPhone, String ccPhone, boolean isSentTips,
                           boolean isSentItems, String apiKey) throws Exception {
    if (!POSApplication.POSApp.getIsInternetOn()) {
      throw new Exception("sendSmsCSlip - No internet");
    } else {
      RestResponseObject restResponseObject = posApiRepository.sendSmsCCSlip(ticketId, customerPhone, ccPhone, isSentTips, isSentItems, apiKey);
      if (!restResponseObject.success) {
        throw new Exception(restResponseObject.message);
      }
    }
  }

  @Override
  public void sendSmsReceipt(String ticketId, String customerPhone, boolean isSentTips, boolean isSentItems, String apiKey) throws Exception {
    if (!POSApplication.POSApp.getIsInternetOn()) {
      throw new Exception("sendSmsReceipt - No internet");
    } else {
      RestResponseObject restResponseObject = posApiRepository.sendSmsReceipt(ticketId, customerPhone, isSentTips, isSentItems, apiKey);
      if (!restResponseObject.success) {
        throw new Exception(restResponseObject.message);
      }
    }
  }

  @Override
  public void sendStartNotification(List<NotificationDto> notificationDtos, String apiKey) {
    try {
      if (!POSApplication.POSApp.getIsInternetOn()) {
        throw new Exception("sendStartNotification - No internet");
      } else {
        // Each notification is sent separately, and a failure flag for one is only logged with
        // Timber while the loop continues. Being offline, a null list or a network exception stops
        // the loop and is only printed, so the caller never learns of any failure.
        for (NotificationDto notificationDto : notificationDtos) {
          RestResponseObject restResponseObject = posApiRepository.getSendStartServiceNotify(notificationDto.getUserId(), notificationDto.getMenuItemId(), notificationDto.getCustomerId(), notificationDto.getTicketNum(), apiKey);
          if (!restResponseObject.success) {
            Timber.i(restResponseObject.message);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void sendWaitListNotifyEmployee(String employeeId, String message) throws Exception {
    if (!POSApplication.POSApp.getIsInternetOn()) {
      throw new Exception("sendWaitListNotifyEmployee - No internet");
    } else {
      RestResponseObject restResponseObject = posApiRepository.sendEmployeeWaitListNotify(employeeId, message);
      if (!restResponseObject.success) {
        throw new Exception(restResponseObject.message);
      }
    }
  }

  @Override
  public void sendWaitingListReady(String id, String posId, String apiKey) throws Exception {
    if (!POSApplication.POSApp.getIsInternetOn()) {
      throw new Exception("sendWaitingListReady - No internet");
    } else {
      RestResponseObject restResponseObject = posApiRepository.postSendWaitListReadyPOS(id, posId, apiKey);
      if (!restResponseObject.success) {
        throw new Exception(restResponseObject.message);
      }
    }
  }

  @Override
  public RestResponseObject<LoginAuthWebApiDto> activateDevice(String email, String password, boolean forSupport, String companyId,
                                                  String zomoId) throws Exception {
    // forSupport selects the support activation endpoint. The RestResponseObject is returned
    // without checking its success flag, so the caller must inspect it, and no connectivity check
    // is made.
    if (forSupport) {
      return loginApiRepository.getActivatePOSSupport(email, password, companyId, zomoId);
    } else {
      return loginApiRepository.getActivatePOS(email, password, companyId, zomoId);
    }
  }

  /*get all add on packages*/
  @Override
  public SubscriptionPackageParentWebApiDto getAddOnSubscriptionPackages(String companyId) throws Exception {
    RestResponseObject<SubscriptionPackageParentWebApiDto> restResponseObject
            = posApiRepository.getAddOnSubscriptionPackages(companyId);
    if (!restResponseObject.success) {
      throw new Exception(restResponseObject.message);
    }
    return restResponseObject.data;
  }

  /*get store activations*/
  @Override
  public List<StoreActivationWebApiDto> getStoreActivations(String companyId) throws Exception {
    Response<RestResponseObject<List<StoreActivationWebApiDto>>> response = posApiRepository.getStoreActivations(companyId);
    // Unlike the other getters, this one checks the HTTP status and that a body exists, but not
    // the success flag of the wrapped object, and returns its data as is.
    if (response.isSuccessful() && response.body() != null) {
      return response.body().data;
    } else {
      throw new Exception(response.message());
    }
  }

  @Override
  public void sendActivateZomo(String adminId, String storeId, String addOnSubPackageId, String zomoId)
          throws Exception {
    if (!POSApplication.POSApp.getIsInternetOn()) {
      throw new Exception("sendActivateZomo - No internet");
    } else {
      RestResponseObject restResponseObject
              = posApiRepository.postActivateZomo(adminId, storeId, addOnSubPackageId, zomoId);
      if (!restResponseObject.success) {
        throw new Exception(restResponseObject.message);
      }
    }
  }

  @Override
  public String uploadSignature(String signatureImgUrl, String signatureBase64Str) throws Exception {
    RestResponseObject<String> restResponseObject = posApiRepository.uploadSignature(signatureImgUrl, signatureBase64Str);
    if (!restResponseObject.success) {
      throw new Exception(restResponseObject.message);
    }
    return restResponseObject.data;
  }

  @Override
  public void sendPurchaseAddOn(String adminId, String addOnId, final String apiKey) throws Exception {
    if (!POSApplication.POSApp.getIsInternetOn()) {
      throw new Exception("sendPurchaseAddOn - No internet");
    } else {
      RestResponseObject restResponseObject
              = posApiRepository.postBuyAddOn(adminId, addOnId, apiKey);
      if (!restResponseObject.success) {
        throw new Exception(restResponseObject.message);
      }
    }
  }

  @Override
  public List<PromotionTemplateWebApiDto> getPromotionTemplates(String adminId) throws Exception {
    RestResponseObject<List<PromotionTemplateWebApiDto>> restResponseObject = posApiRepository.getPromotionTemplates(adminId);
    if (!restResponseObject.success) {
      throw new Exception(restResponseObject.message);
    }
    return restResponseObject.data;
  }

  /* Rethrows a checked exception from a method that does not declare it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so any Throwable passes through unchanged. The
    // declared RuntimeException return value is never actually produced.
    throw (T) thrown;
  }
}
