/*
 * Response type for an item display; it adds nothing to BaseResponse, and ShowItem fills its
 * result fields.
 */
package com.pax.poslink.formManage;

import com.pax.poslink.ManageResponse;
import com.pax.poslink.base.BaseResponse;

public class ShowItemResponse extends BaseResponse<ManageResponse> {
}
