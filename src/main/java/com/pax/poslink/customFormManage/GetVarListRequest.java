/*
 * Builds the GET VAR LIST custom-form request from a list of variable names. The list is empty
 * unless setVarNameList is called before buildRequest, and each call returns a new request object.
 */
package com.pax.poslink.customFormManage;

import com.pax.poslink.CustomFormRequest;
import com.pax.poslink.base.BaseRequest;

public class GetVarListRequest extends BaseRequest<CustomFormRequest>
{
    private String varNameList = "";

    public final CustomFormRequest buildRequest()
    {
        CustomFormRequest customFormRequest = new CustomFormRequest();
        customFormRequest.TransType = "GET VAR LIST";
        customFormRequest.VarNameList = varNameList;

        return customFormRequest;
    }

    public void setVarNameList(String varNameList)
    {
        this.varNameList = varNameList;
    }
}
