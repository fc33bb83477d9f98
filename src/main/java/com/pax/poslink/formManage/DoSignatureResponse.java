/*
 * Response type for a signature transaction; it adds nothing to BaseResponse, and DoSignature
 * fills its result fields.
 */
package com.pax.poslink.formManage;

import com.pax.poslink.ManageResponse;
import com.pax.poslink.base.BaseResponse;

public class DoSignatureResponse extends BaseResponse<ManageResponse> {
}
