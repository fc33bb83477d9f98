/*
 * Copies an employee's id, first name, last name and nickname into a UserInfoBaseModel;
 * applyEmployeeChange uses it when adding a service package.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.additemsnew;

import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;

class EmployeePackageUserInfo extends UserInfoBaseModel
{
    public EmployeePackageUserInfo(EmployeeBaseModel employee)
    {
        this.setId(employee.getId());
        this.setFirstName(employee.getFirstName());
        this.setLastName(employee.getLastName());
        this.setNickName(employee.getNickName());
    }
}
