/*
 * Builds a UserInfoBaseModel from an employee's id, first name, last name and nickname;
 * applyEmployeeChange uses it when adding a single service.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.additemsnew;

import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;

class EmployeeUserInfo extends UserInfoBaseModel
{

    public EmployeeUserInfo(EmployeeBaseModel employee)
    {
        this.setId(employee.getId());
        this.setFirstName(employee.getFirstName());
        this.setLastName(employee.getLastName());
        this.setNickName(employee.getNickName());
    }
}
