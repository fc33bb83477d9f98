/*
 * Copies an employee's id, first name, last name and nickname into a new user info record; no
 * other employee fields are carried over.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;

class UserInfoFromEmployee extends UserInfoBaseModel {
    public UserInfoFromEmployee(EmployeeBaseModel employee) {
        super();
        this.setId(employee.getId());
        this.setFirstName(employee.getFirstName());
        this.setLastName(employee.getLastName());
        this.setNickName(employee.getNickName());
    }
}
