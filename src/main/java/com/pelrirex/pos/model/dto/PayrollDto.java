/*
 * Bundles a PayrollCalcDetailDto with a styled Android report text and a total pay figure.
 */
package com.pelrirex.pos.model.dto;

import android.text.SpannableStringBuilder;

public class PayrollDto {
    private PayrollCalcDetailDto payrollCalcDetailDto;
    /**
     * SpannableStringBuilder is mutable and the getter returns the same instance, so appending to
     * the returned report changes the one held here.
     */
    private SpannableStringBuilder payrollReport;
    private double totalPay;

    public PayrollCalcDetailDto getPayrollCalcDetailDto() {
        return payrollCalcDetailDto;
    }

    public SpannableStringBuilder getPayrollReport() {
        return payrollReport;
    }

    public double getTotalPay() {
        return totalPay;
    }

    public void setPayrollCalcDetailDto(PayrollCalcDetailDto payrollCalcDetailDto) {
        this.payrollCalcDetailDto = payrollCalcDetailDto;
    }

    public void setPayrollReport(SpannableStringBuilder payrollReport) {
        this.payrollReport = payrollReport;
    }

    public void setTotalPay(double totalPay) {
        this.totalPay = totalPay;
    }
}
