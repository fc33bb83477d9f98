/*
 * Response type for a message display; it adds nothing to BaseResponse, and ShowMessage fills its
 * result fields.
 */
package com.pax.poslink.formManage;

import com.pax.poslink.ManageResponse;
import com.pax.poslink.base.BaseResponse;

public class ShowMessageResponse extends BaseResponse<ManageResponse> {
}
