/*
 * Declares customer logic: building an empty customer of a given type and managing prepaid
 * packages. updatePrePaidPackageCount returns a flag and hands back a package id and count through
 * ParmOut holders, while deletePrePaidPackage works through a job combo.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.PrePaidPackageModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;

import java.util.List;

public interface ICustomerBl {
    SharedCustomerBaseModel createEmptyCustomer(int SharedCustomerType);

    boolean updatePrePaidPackageCount(List<Object> addObjects, String posItemId, String posItemName, double fixTemp, ParmOut<String> outPackageId, ParmOut<Double> outPackageCount);

    List<PrePaidPackageModel> returnPrePaidItemUsageCount(String posItemId, double ticketItemQuantity);

    void deletePrePaidPackage(JobCombo jobCombo, List<String> packageIds) throws IllegalAccessException, InstantiationException;
}
