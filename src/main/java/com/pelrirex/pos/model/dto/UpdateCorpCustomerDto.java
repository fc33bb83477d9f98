/*
 * Carries a corpCustomerId, a phone string and an ECorpCustomerBaseModel together, with plain
 * accessors and no validation.
 */
package com.pelrirex.pos.model.dto;

import com.pelrirex.pos.model.ECorpCustomerBaseModel;

public class UpdateCorpCustomerDto {
    private String corpCustomerId;
    private String phone;
    private ECorpCustomerBaseModel eCorpCustomerBaseModel;

    public String getCorpCustomerId() {
        return corpCustomerId;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Accessor names keep the field's lowercase e, giving geteCorpCustomerBaseModel and
     * seteCorpCustomerBaseModel, and calling code must use this exact spelling.
     */
    public ECorpCustomerBaseModel geteCorpCustomerBaseModel() {
        return eCorpCustomerBaseModel;
    }

    public void setCorpCustomerId(String corpCustomerId) {
        this.corpCustomerId = corpCustomerId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void seteCorpCustomerBaseModel(ECorpCustomerBaseModel eCorpCustomerBaseModel) {
        this.eCorpCustomerBaseModel = eCorpCustomerBaseModel;
    }
}
