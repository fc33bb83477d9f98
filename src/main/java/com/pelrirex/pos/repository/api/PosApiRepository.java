/*
 * Sends the POS web API requests through the PosApiService inherited from the base class, one
 * blocking round trip per method. Most methods either fill a request object field by field or pass
 * their ids straight to the service. They then hand the Retrofit call to execute, which returns
 * the response body or throws on an error status. downloadFile and getStoreActivations skip
 * execute and return the whole Response, so a failed status reaches their callers as a Response
 * rather than as an exception.
 */
package com.pelrirex.pos.repository.api;

import com.pelrirex.pos.model.AutoReminder;
import com.pelrirex.pos.model.api.ActivateZomoWebApiDto;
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

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The POS web API calls. Each call blocks until the server answers, so run it off the main
 * thread. The last argument of most calls is the store's API key, sent in the PFX-ApiKey header.
 */
public class PosApiRepository extends BaseApiRepository implements IPosApiRepository {

    /**
     * Only posApiService is handed to the base class, and it becomes the posApiService field that
     * every method below calls.
     */
    @Inject
    public PosApiRepository(@Named("retrofit") Retrofit retrofit, @Named("posApiService") PosApiService posApiService) {
        super(posApiService);
    }

    /**
     * Sends the call and returns the body; an error status is thrown with its HTTP message.
     */
    private static <T> T execute(Call<T> call) throws Exception {
        // Retrofit's execute runs the request on the calling thread and throws IOException on a
        // network failure, which passes out to the caller unchanged.
        Response<T> response = call.execute();
        // Retrofit fills errorBody only for a status outside 200 to 299. A 404 or 500 therefore
        // ends here, with the status's reason text as the exception message, and the error body's
        // content is not read.
        if (response.errorBody() != null) {
            throw new Exception(response.message());
        }
        // A successful response with no content, such as a 204, gives a null body, which the
        // caller receives as the result.
        return response.body();
    }

    @Override
    public RestResponseObject<Boolean> postActivateZomo(String employeeId, String phone, String posPassword, String apiKey) throws Exception {
        // The fields are copied from the arguments with no null or empty checks, so such values
        // reach the server exactly as given.
        ActivateZomoWebApiDto request = new ActivateZomoWebApiDto();
        request.employeeId = employeeId;
        request.phone = phone;
        request.posPassword = posPassword;
        return execute(posApiService.postActivateZomo(request, apiKey));
    }

    @Override
    public Response<ResponseBody> downloadFile(String fileUrl) throws IOException {
        // The whole Response is returned, so an error status does not throw. The caller checks
        // isSuccessful and reads the raw ResponseBody itself.
        return posApiService.downloadFileWithUrl(fileUrl).execute();
    }

    @Override
    public Response<RestResponseObject<List<StoreActivationWebApiDto>>> getStoreActivations(String apiKey) throws Exception {
        // Returns the Response as it arrives, so a failed status comes back for the caller to
        // check instead of being thrown as in the calls that go through execute.
        return posApiService.getStoreActivations(apiKey).execute();
    }

    /**
     * @return the stored signature's address in the response data.
     */
    @Override
    public RestResponseObject<String> uploadSignature(String signatureBase64, String apiKey) throws Exception {
        SignatureWebApiDto request = new SignatureWebApiDto();
        request.signature = signatureBase64;
        return execute(posApiService.uploadSignature(request, apiKey));
    }

    @Override
    public RestResponseObject<String> getSendStartServiceNotify(String employeeId, String serviceId, String customerId, int ticketNum, String apiKey) throws Exception {
        return execute(posApiService.getSendStartServiceNotify(employeeId, serviceId, customerId, ticketNum, apiKey));
    }

    @Override
    public RestResponseObject<String> sendApptReminder(String appointmentId, AutoReminder reminder, String apiKey) throws Exception {
        // reminder.value() is evaluated before the call is built, so a null reminder throws
        // NullPointerException and nothing is sent. The three appointment methods differ only in
        // the service endpoint they call.
        return execute(posApiService.getSendApptReminder(appointmentId, reminder.value(), apiKey));
    }

    @Override
    public RestResponseObject<String> sendApptReceived(String appointmentId, AutoReminder reminder, String apiKey) throws Exception {
        return execute(posApiService.getSendApptReceived(appointmentId, reminder.value(), apiKey));
    }

    @Override
    public RestResponseObject<String> sendAppConfirmation(String appointmentId, AutoReminder reminder, String apiKey) throws Exception {
        return execute(posApiService.getSendApptConfirmation(appointmentId, reminder.value(), apiKey));
    }

    @Override
    public RestResponseObject<Boolean> sendEmailReceipt(String ticketId, String emailAddress, boolean isPrintTechName, boolean isShowGroupName, String apiKey) throws Exception {
        SendEmailReceiptRequestWebApiDto request = new SendEmailReceiptRequestWebApiDto();
        request.ticketId = ticketId;
        request.emailAddress = emailAddress;
        request.isPrintTechName = isPrintTechName;
        request.isShowGroupName = isShowGroupName;
        return execute(posApiService.sendEmailReceipt(request, apiKey));
    }

    /**
     * The email and SMS receipts send the same ticket id and two print flags, and differ only in
     * the address field and the endpoint.
     */
    @Override
    public RestResponseObject<Boolean> sendSmsReceipt(String ticketId, String phone, boolean isPrintTechName, boolean isShowGroupName, String apiKey) throws Exception {
        SendSmsReceiptRequestWebApiDto request = new SendSmsReceiptRequestWebApiDto();
        request.ticketId = ticketId;
        request.phone = phone;
        request.isPrintTechName = isPrintTechName;
        request.isShowGroupName = isShowGroupName;
        return execute(posApiService.sendSmsReceipt(request, apiKey));
    }

    @Override
    public RestResponseObject<Boolean> sendEmailCCSlip(String paymentId, String ticketId, String emailAddress, boolean isReturn, boolean isVoid, String apiKey) throws Exception {
        SendEmailCCSlipRequestWebApiDto request = new SendEmailCCSlipRequestWebApiDto();
        request.paymentId = paymentId;
        request.ticketId = ticketId;
        request.emailAddress = emailAddress;
        request.isReturn = isReturn;
        request.isVoid = isVoid;
        return execute(posApiService.sendEmailCCSlip(request, apiKey));
    }

    /**
     * Like the email slip, this fills the payment id, ticket id and the return and void flags.
     * Only the phone field and the endpoint differ.
     */
    @Override
    public RestResponseObject<Boolean> sendSmsCCSlip(String paymentId, String ticketId, String phone, boolean isReturn, boolean isVoid, String apiKey) throws Exception {
        SendSmsCCSlipRequestWebApiDto request = new SendSmsCCSlipRequestWebApiDto();
        request.paymentId = paymentId;
        request.ticketId = ticketId;
        request.phone = phone;
        request.isReturn = isReturn;
        request.isVoid = isVoid;
        return execute(posApiService.sendSmsCCSlip(request, apiKey));
    }

    @Override
    public RestResponseObject<String> sendNewAppPushNotify(String appointmentId, String apiKey) throws Exception {
        return execute(posApiService.getSendNewApptPushNotify(appointmentId, apiKey));
    }

    @Override
    public RestResponseObject<String> sendEmployeeWaitListNotify(String waitListId, String apiKey) throws Exception {
        return execute(posApiService.getSendEmployeeWaitListNotify(waitListId, apiKey));
    }

    /**
     * Texts the waiting customer that it is their turn; an empty message sends the default text.
     */
    @Override
    public RestResponseObject<String> postSendWaitListReadyPOS(String waitListId, String message, String apiKey) throws Exception {
        // The wait list id goes in the id field. The message is neither trimmed nor defaulted
        // here.
        WaitListReadyWebApiDto request = new WaitListReadyWebApiDto();
        request.id = waitListId;
        request.msg = message;
        return execute(posApiService.postSendWaitListReadySMS(request, apiKey));
    }

    @Override
    public RestResponseObject<List<PromotionTemplateWebApiDto>> getPromotionTemplates(String apiKey) throws Exception {
        return execute(posApiService.getPromotionTemplates(apiKey));
    }

    @Override
    public RestResponseObject<SubscriptionPackageParentWebApiDto> getAddOnSubscriptionPackages(String apiKey) throws Exception {
        return execute(posApiService.getAddOnSubscriptionPackages(apiKey));
    }

    @Override
    public RestResponseObject<Boolean> postBuyAddOn(String signature, String packages, String apiKey) throws Exception {
        // packages is sent as the string the caller built, without being parsed or checked here.
        PurchaseAddOnPackageStringWebApiDto request = new PurchaseAddOnPackageStringWebApiDto();
        request.signature = signature;
        request.packages = packages;
        return execute(posApiService.postBuyAddOn(request, apiKey));
    }

    @Override
    public RestResponseObject<Boolean> sendAppCancel(String firstName, String phone, String email, long beginTime, String apiKey) throws Exception {
        SendApptCancelWebApiDto request = new SendApptCancelWebApiDto();
        request.firstName = firstName;
        request.phone = phone;
        request.email = email;
        // beginTime is copied as given, with no unit conversion.
        request.beginTime = beginTime;
        return execute(posApiService.sendApptCancel(request, apiKey));
    }
}
