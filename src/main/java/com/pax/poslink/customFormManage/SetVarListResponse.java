/*
 * Adds nothing to the base response; only its inherited result fields are filled.
 */
package com.pax.poslink.customFormManage;

import com.pax.poslink.CustomFormResponse;
import com.pax.poslink.base.BaseResponse;

public class SetVarListResponse extends BaseResponse<CustomFormResponse>
{

}
