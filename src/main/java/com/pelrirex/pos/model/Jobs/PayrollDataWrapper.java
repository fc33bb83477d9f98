/*
 * Carries four payroll lists together as one mutable bundle, with no logic of its own. Getters
 * hand back the live list rather than a copy, so callers can fill it in place. Setters replace the
 * whole reference.
 */
package com.pelrirex.pos.model.Jobs;

import com.pelrirex.pos.model.PayrollCalcBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.dto.PayrollAttendanceDto;
import com.pelrirex.pos.model.dto.PayrollDailySurchargeDto;

import java.util.ArrayList;
import java.util.List;

public class PayrollDataWrapper {

    /**
     * Every list starts empty, so a fresh wrapper never returns null from its getters; that can
     * only happen if null is passed to a setter.
     */
    private List<TicketItemBaseModel> ticketItemBaseModels = new ArrayList<>();
    private List<PayrollAttendanceDto> payrollAttendanceDtos = new ArrayList<>();
    private List<PayrollDailySurchargeDto> payrollDailySurchargeDtos = new ArrayList<>();
    private List<PayrollCalcBaseModel> payrollCalcBaseModels = new ArrayList<>();

    public List<PayrollAttendanceDto> getPayrollAttendanceDtos() {
        return payrollAttendanceDtos;
    }

    public List<PayrollCalcBaseModel> getPayrollCalcBaseModels() {
        return payrollCalcBaseModels;
    }

    public List<PayrollDailySurchargeDto> getPayrollDailySurchargeDtos() {
        return payrollDailySurchargeDtos;
    }

    public List<TicketItemBaseModel> getTicketItemBaseModels() {
        return ticketItemBaseModels;
    }

    public void setPayrollAttendanceDtos(List<PayrollAttendanceDto> payrollAttendanceDtos) {
        this.payrollAttendanceDtos = payrollAttendanceDtos;
    }

    public void setPayrollCalcBaseModels(List<PayrollCalcBaseModel> payrollCalcBaseModels) {
        this.payrollCalcBaseModels = payrollCalcBaseModels;
    }

    public void setPayrollDailySurchargeDtos(List<PayrollDailySurchargeDto> payrollDailySurchargeDtos) {
        this.payrollDailySurchargeDtos = payrollDailySurchargeDtos;
    }

    /**
     * Stores the caller's list itself, so later changes made through either reference show up in
     * the other.
     */
    public void setTicketItemBaseModels(List<TicketItemBaseModel> ticketItemBaseModels) {
        this.ticketItemBaseModels = ticketItemBaseModels;
    }
}
