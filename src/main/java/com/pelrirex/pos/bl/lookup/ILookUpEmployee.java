/*
 * Contract for employee lookups: verifying a user by password or active state, and fetching the
 * employee or user info by password or id. It also covers an employee's picture, price level and
 * unassign-holder status, and clearing every selection.
 */
package com.pelrirex.pos.bl.lookup;

import android.graphics.Bitmap;

import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;

public interface ILookUpEmployee {
    void unSelectAll();
    boolean getIsUnAssignHolder(String mainEmpId) throws Exception;
    Bitmap getPic(String mainEmpId);
    EmployeeBaseModel getItemByPwd(String pwd) throws Exception;
    UserInfoBaseModel getUserInfo(String mainEmpId);
    UserInfoBaseModel getUserInfoByPwd(String pwd) throws Exception;
    UserInfoBaseModel getUserInfoById(String mainEmpId) throws Exception;
    int getPriceLevel(String mainEmpId);
    String verifyUser(String pwd) throws Exception;
    String verifyUserActive(String mainEmpId) throws Exception;
}
