/*
 * Retrofit interface describing the HTTP endpoints of the store API; each method returns a Call
 * that does nothing until the caller executes or enqueues it. Relative paths resolve against the
 * base URL of the Retrofit instance that creates the implementation. Every method except
 * downloadFileWithUrl asks for application/json and expects a RestResponseObject wrapper. All
 * calls except the two activation calls and downloadFileWithUrl carry the key in a PFX-ApiKey
 * header, while the activation calls carry a path flag instead.
 */
package com.pelrirex.pos.repository.api;

import com.pelrirex.pos.model.api.ActivateZomoWebApiDto;
import com.pelrirex.pos.model.api.ActivationRequestWebApiDto;
import com.pelrirex.pos.model.api.LoginAuthWebApiDto;
import com.pelrirex.pos.model.api.PromotionTemplateWebApiDto;
import com.pelrirex.pos.model.api.PurchaseAddOnPackageStringWebApiDto;
import com.pelrirex.pos.model.api.RestResponseObject;
import com.pelrirex.pos.model.api.SendApptCancelWebApiDto;
import com.pelrirex.pos.model.api.SendEmailCCSlipRequestWebApiDto;
import com.pelrirex.pos.model.api.SendEmailReceiptRequestWebApiDto;
import com.pelrirex.pos.model.api.SendSmsCCSlipRequestWebApiDto;
import com.pelrirex.pos.model.api.SendSmsReceiptRequestWebApiDto;
import com.pelrirex.pos.model.api.SignatureWebApiDto;
import com.pelrirex.pos.model.api.StoreActivationWebApiDto;
import com.pelrirex.pos.model.api.SubscriptionPackageParentWebApiDto;
import com.pelrirex.pos.model.api.WaitListReadyWebApiDto;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface PosApiService {
    /**
     * A null apiKey makes Retrofit leave the PFX-ApiKey header out rather than fail, here and in
     * every method that takes it.
     */
    @Headers({
            "Accept: application/json"
    })
    @POST("PostActivateZomo")
    Call<RestResponseObject<Boolean>> postActivateZomo(@Body ActivateZomoWebApiDto data, @Header("PFX-ApiKey") String apiKey);

    @GET
    Call<ResponseBody> downloadFileWithUrl(@Url String fileUrl);

    @GET("GetStoreActivations")
    @Headers({
            "Accept: application/json"
    })
    Call<RestResponseObject<List<StoreActivationWebApiDto>>> getStoreActivations(@Header("PFX-ApiKey") String apiKey);

    @POST("PostUploadSignature")
    @Headers({
            "Accept: application/json"
    })
    Call<RestResponseObject<String>> uploadSignature(@Body SignatureWebApiDto request, @Header("PFX-ApiKey") String apiKey);

    /**
     * Path values are URL-encoded and must not be null, or Retrofit throws
     * IllegalArgumentException before sending; for example employeeId "e1", serviceId "s2",
     * customerId "c3" and ticketNum 15 give GetSendStartServiceNotify/e1/s2/c3/15.
     */
    @GET("GetSendStartServiceNotify/{employeeId}/{serviceId}/{customerId}/{ticketNum}")
    @Headers({
            "Accept: application/json"
    })
    Call<RestResponseObject<String>> getSendStartServiceNotify(@Path("employeeId") String employeeId, @Path("serviceId") String serviceId, @Path("customerId") String customerId, @Path("ticketNum") int ticketNum, @Header("PFX-ApiKey") String apiKey);

    /**
     * method becomes the second path segment, so id "a7" with method "x" requests
     * GetSendApptReminder/a7/x; the received and confirmation calls below build their paths the
     * same way.
     */
    @GET("GetSendApptReminder/{id}/{method}")
    @Headers({
            "Accept: application/json"
    })
    Call<RestResponseObject<String>> getSendApptReminder(@Path("id") String id, @Path("method") String method, @Header("PFX-ApiKey") String apiKey);

    @GET("GetSendApptReceived/{id}/{method}")
    @Headers({
            "Accept: application/json"
    })
    Call<RestResponseObject<String>> getSendApptReceived(@Path("id") String id, @Path("method") String method, @Header("PFX-ApiKey") String apiKey);

    @GET("GetSendApptConfirmation/{id}/{method}")
    @Headers({
            "Accept: application/json"
    })
    Call<RestResponseObject<String>> getSendApptConfirmation(@Path("id") String id, @Path("method") String method, @Header("PFX-ApiKey") String apiKey);

    /**
     * The request DTO is written as the body by the converter configured on Retrofit; the four
     * receipt and slip posts differ only in path and DTO type.
     */
    @Headers({
            "Accept: application/json"
    })
    @POST("PostSendEmailReceipt")
    Call<RestResponseObject<Boolean>> sendEmailReceipt(@Body SendEmailReceiptRequestWebApiDto update, @Header("PFX-ApiKey") String apiKey);

    @Headers({
            "Accept: application/json"
    })
    @POST("PostSendSMSReceipt")
    Call<RestResponseObject<Boolean>> sendSmsReceipt(@Body SendSmsReceiptRequestWebApiDto update, @Header("PFX-ApiKey") String apiKey);

    @Headers({
            "Accept: application/json"
    })
    @POST("PostSendEmailCCSlip")
    Call<RestResponseObject<Boolean>> sendEmailCCSlip(@Body SendEmailCCSlipRequestWebApiDto request, @Header("PFX-ApiKey") String apiKey);

    @Headers({
            "Accept: application/json"
    })
    @POST("PostSendSMSCCSlip")
    Call<RestResponseObject<Boolean>> sendSmsCCSlip(@Body SendSmsCCSlipRequestWebApiDto request, @Header("PFX-ApiKey") String apiKey);

    /**
     * This call and the wait-list notify below each put a single id into the path.
     */
    @GET("GetSendNewApptPushNotify/{id}")
    @Headers({
            "Accept: application/json"
    })
    Call<RestResponseObject<String>> getSendNewApptPushNotify(@Path("id") String id, @Header("PFX-ApiKey") String apiKey);

    @GET("GetSendEmployeeWaitListNotify/{id}")
    @Headers({
            "Accept: application/json"
    })
    Call<RestResponseObject<String>> getSendEmployeeWaitListNotify(@Path("id") String id, @Header("PFX-ApiKey") String apiKey);

    @POST("PostSendWaitListReadySMS")
    @Headers({
            "Accept: application/json"
    })
    Call<RestResponseObject<String>> postSendWaitListReadySMS(@Body WaitListReadyWebApiDto update, @Header("PFX-ApiKey") String apiKey);

    /**
     * The Java name differs from the path: this requests GetHolidayPromotionTemplates.
     */
    @GET("GetHolidayPromotionTemplates")
    @Headers({
            "Accept: application/json"
    })
    Call<RestResponseObject<List<PromotionTemplateWebApiDto>>> getPromotionTemplates(@Header("PFX-ApiKey") String apiKey);

    @GET("GetAddOnSubscriptionPackages")
    @Headers({
            "Accept: application/json"
    })
    Call<RestResponseObject<SubscriptionPackageParentWebApiDto>> getAddOnSubscriptionPackages(@Header("PFX-ApiKey") String apiKey);


    @Headers({
            "Accept: application/json"
    })
    @POST("PostBuyAddOn")
    Call<RestResponseObject<Boolean>> postBuyAddOn(@Body PurchaseAddOnPackageStringWebApiDto request, @Header("PFX-ApiKey") String apiKey);


    /**
     * Despite the get prefix this is a POST; hasKey fills the {pfspublic} segment, so "1" gives
     * PostActivate/1/pfspublic, and no PFX-ApiKey header is sent.
     */
    @Headers({
            "Accept: application/json"
    })
    @POST("PostActivate/{pfspublic}/pfspublic")
    Call<RestResponseObject<LoginAuthWebApiDto>> getActivate(@Body ActivationRequestWebApiDto dto, @Path("pfspublic") String hasKey);

    /**
     * Same body and response shape as getActivate, posted to PostActivateSupport instead.
     */
    @Headers({
            "Accept: application/json"
    })
    @POST("PostActivateSupport/{pfspublic}/pfspublic")
    Call<RestResponseObject<LoginAuthWebApiDto>> getActivateSupport(@Body ActivationRequestWebApiDto dto, @Path("pfspublic") String hasKey);


    @Headers({
            "Accept: application/json"
    })
    @POST("PostSendApptCancel")
    Call<RestResponseObject<Boolean>> sendApptCancel(@Body SendApptCancelWebApiDto request, @Header("PFX-ApiKey") String apiKey);
}
