/*
 * Declares two activation requests that take the same four arguments and return the server's login
 * result wrapper; either may throw any Exception on failure.
 */
package com.pelrirex.pos.repository.api;

import com.pelrirex.pos.model.api.LoginAuthWebApiDto;
import com.pelrirex.pos.model.api.RestResponseObject;

public interface ILoginApiRepository extends IBaseApiRepository {
    RestResponseObject<LoginAuthWebApiDto> getActivatePOS(String deviceId, String activationCode, String versionNumber, String timeZone) throws Exception;

    RestResponseObject<LoginAuthWebApiDto> getActivatePOSSupport(String deviceId, String activationCode, String versionNumber, String timeZone) throws Exception;
}
