/*
 * Builds the SET VAR LIST custom-form request carrying a variable list. The list is empty unless
 * setVarList is called before buildRequest.
 */
package com.pax.poslink.customFormManage;

import com.pax.poslink.CustomFormRequest;
import com.pax.poslink.base.BaseRequest;

public class SetVarListRequest extends BaseRequest<CustomFormRequest>
{
    private String varList = "";

    public final CustomFormRequest buildRequest()
    {
        CustomFormRequest customFormRequest = new CustomFormRequest();
        customFormRequest.TransType = "SET VAR LIST";
        customFormRequest.VarList = varList;

        return customFormRequest;
    }

    public void setVarList(String varList)
    {
        this.varList = varList;
    }
}
