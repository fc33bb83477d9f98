// Stand-in for the PAX POSLink SDK interface com.pax.poslink.aidl.BasePOSLinkCallback (not in the
// first commit): receives the response of a full-integration request.
package com.pax.poslink.aidl;

import com.pax.poslink.base.BaseResponse;

public interface BasePOSLinkCallback<T extends BaseResponse> {
    void onFinish(T response);
}
