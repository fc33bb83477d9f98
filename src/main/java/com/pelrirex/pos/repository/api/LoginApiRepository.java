/*
 * Sends activation requests whose activation code and device id are encrypted, and returns the
 * server's login result. Each method fills an ActivationRequestWebApiDto, encrypts those two
 * fields with CrossPlatformCryptoLib using the class's static key and IV, leaves the version and
 * time zone as plain text, and runs the call synchronously through the inherited posApiService.
 */
package com.pelrirex.pos.repository.api;

import com.pelrirex.pos.helper.CrossPlatformCryptoLib;
import com.pelrirex.pos.model.api.ActivationRequestWebApiDto;
import com.pelrirex.pos.model.api.LoginAuthWebApiDto;
import com.pelrirex.pos.model.api.RestResponseObject;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LoginApiRepository extends BaseApiRepository implements ILoginApiRepository {
    private static final String pfKey = "PF_KEY_PLACEHOLDER";
    private static final String pfIv = "PF_IV_PLACEHOLDER";

    @Inject
    public LoginApiRepository(@Named("retrofit") Retrofit retrofit, @Named("posApiService") PosApiService posApiService) {
        super(posApiService);
    }


    @Override
    public RestResponseObject<LoginAuthWebApiDto> getActivatePOS(String deviceId, String activationCode, String versionNumber, String timeZoneId) throws Exception {
        ActivationRequestWebApiDto requestDto = new ActivationRequestWebApiDto();
        CrossPlatformCryptoLib me = new CrossPlatformCryptoLib();
        requestDto.activationcode = me.encrypt(activationCode, pfKey, pfIv);
        requestDto.deviceid = me.encrypt(deviceId, pfKey, pfIv);
        requestDto.versionNumber = versionNumber;
        requestDto.timeZone = timeZoneId;
        // The literal "1" fills the pfspublic path segment, so the request goes to
        // PostActivate/1/pfspublic, and no PFX-ApiKey header is sent.
        Call<RestResponseObject<LoginAuthWebApiDto>> loginCall = posApiService.getActivate(requestDto, "1");
        // execute blocks the calling thread until the reply arrives and throws IOException on a
        // network failure.
        Response<RestResponseObject<LoginAuthWebApiDto>> response = loginCall.execute();
        // A non-null error body marks a non-2xx status; the thrown exception carries only the HTTP
        // status message, not the error body.
        if (response.errorBody() != null) {
            throw new Exception(response.message());
        }
        return response.body();
    }


    @Override
    public RestResponseObject<LoginAuthWebApiDto> getActivatePOSSupport(String deviceId, String activationCode, String versionNumber, String timeZoneId) throws Exception {
        ActivationRequestWebApiDto requestDto = new ActivationRequestWebApiDto();
        CrossPlatformCryptoLib me = new CrossPlatformCryptoLib();
        requestDto.activationcode = me.encrypt(activationCode, pfKey, pfIv);
        requestDto.deviceid = me.encrypt(deviceId, pfKey, pfIv);
        requestDto.versionNumber = versionNumber;
        requestDto.timeZone = timeZoneId;
        // Differs from getActivatePOS only in the endpoint, which resolves to
        // PostActivateSupport/1/pfspublic.
        Call<RestResponseObject<LoginAuthWebApiDto>> loginCall = posApiService.getActivateSupport(requestDto, "1");
        Response<RestResponseObject<LoginAuthWebApiDto>> response = loginCall.execute();
        if (response.errorBody() != null) {
            throw new Exception(response.message());
        }
        return response.body();
    }
}
