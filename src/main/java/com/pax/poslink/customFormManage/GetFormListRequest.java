/*
 * Builds the custom-form request for the GET FORM LIST transaction. It carries a form type that
 * defaults to "1" unless setFormType replaces it before buildRequest.
 */
package com.pax.poslink.customFormManage;

import com.pax.poslink.CustomFormRequest;
import com.pax.poslink.base.BaseRequest;

public class GetFormListRequest extends BaseRequest<CustomFormRequest>
{
    private String formType = "1";

    public final CustomFormRequest buildRequest()
    {
        CustomFormRequest customFormRequest = new CustomFormRequest();
        customFormRequest.TransType = "GET FORM LIST";
        customFormRequest.FormType = formType;

        return customFormRequest;
    }

    public void setFormType(String formType)
    {
        this.formType = formType;
    }
}
