/*
 * Comparator over Object whose behaviour is fixed once, by an int code given to the constructor.
 * compare switches on that code, casts both elements to the type that branch expects, and forwards
 * them to one static comparison. Codes 4 to 28 and the fallback compare TicketItemBaseModel rows
 * through ServiceDetailPresenter. Code 3 compares payroll records, 2 reserved gift card accounts,
 * 1 queue entries and 0 employees. The only state is the final code, so one instance can serve
 * several sorts. A list whose elements don't match the code's type fails with ClassCastException
 * at the cast.
 */
package com.pelrirex.pos.ui.loans;

import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.PayrollCalcBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.ReservedGiftCardAccountBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.ui.onlinegiftcardorder.fragments.reservelist.ReserveListPresenter;
import com.pelrirex.pos.ui.payrollscreen.fragments.payrollhistory.PayrollHistoryPresenter;
import com.pelrirex.pos.ui.payrollscreen.fragments.servicedetail.ServiceDetailPresenter;

import java.util.Comparator;

public final class ComparatorLambdaDispatcher implements Comparator<Object> {
    /**
     * Selects the comparison on every compare call; public and final, so it can be read but not
     * changed after construction.
     */
    public final int switching_field;

    /**
     * Any int is accepted here; nothing is checked until compare reads the code.
     */
    public ComparatorLambdaDispatcher(int n2) {
        this.switching_field = n2;
    }

    /**
     * Codes 0 through 28 each map to exactly one comparison. Any other code falls through to
     * compareServiceCharge, so an unknown code still needs TicketItemBaseModel elements.
     */
    @Override
    public final int compare(Object object, Object object2) {
        switch (this.switching_field) {
            // Codes 28 down to 4 each hand both rows to a different ServiceDetailPresenter method,
            // so the sign of the result, and with it the direction of the sort, is whatever that
            // method returns.
            case 28: {
                return ServiceDetailPresenter.compareLoyaltyPayment((TicketItemBaseModel) object, (TicketItemBaseModel) object2);
            }
            case 27: {
                return ServiceDetailPresenter.compareEmployeeDiscountAmount((TicketItemBaseModel) object, (TicketItemBaseModel) object2);
            }
            case 26: {
                return ServiceDetailPresenter.compareMenuItemTypeDesc((TicketItemBaseModel) object, (TicketItemBaseModel) object2);
            }
            case 25: {
                return ServiceDetailPresenter.compareNonCashTip((TicketItemBaseModel) object, (TicketItemBaseModel) object2);
            }
            case 24: {
                return ServiceDetailPresenter.compareBonusTotal((TicketItemBaseModel) object, (TicketItemBaseModel) object2);
            }
            case 23: {
                return ServiceDetailPresenter.compareCommissionAmount((TicketItemBaseModel) object, (TicketItemBaseModel) object2);
            }
            case 22: {
                return ServiceDetailPresenter.compareCommissionPrice((TicketItemBaseModel) object, (TicketItemBaseModel) object2);
            }
            case 21: {
                return ServiceDetailPresenter.compareQty((TicketItemBaseModel) object, (TicketItemBaseModel) object2);
            }
            case 20: {
                return ServiceDetailPresenter.compareItemName((TicketItemBaseModel) object, (TicketItemBaseModel) object2);
            }
            case 19: {
                return ServiceDetailPresenter.compareMenuItemType((TicketItemBaseModel) object, (TicketItemBaseModel) object2);
            }
            case 18: {
                return ServiceDetailPresenter.compareTicketNum((TicketItemBaseModel) object, (TicketItemBaseModel) object2);
            }
            case 17: {
                return ServiceDetailPresenter.compareBusinessDate((TicketItemBaseModel) object, (TicketItemBaseModel) object2);
            }
            case 16: {
                return ServiceDetailPresenter.compareCommissionLoyaltyDesc((TicketItemBaseModel) object, (TicketItemBaseModel) object2);
            }
            case 15: {
                return ServiceDetailPresenter.compareTicketNumDesc((TicketItemBaseModel) object, (TicketItemBaseModel) object2);
            }
            case 14: {
                return ServiceDetailPresenter.compareTicketCommissionPercentDesc((TicketItemBaseModel) object, (TicketItemBaseModel) object2);
            }
            case 13: {
                return ServiceDetailPresenter.compareTicketCommissionDiscountPriceDesc((TicketItemBaseModel) object, (TicketItemBaseModel) object2);
            }
            case 12: {
                return ServiceDetailPresenter.compareItemCommissionPercentDesc((TicketItemBaseModel) object, (TicketItemBaseModel) object2);
            }
            case 11: {
                return ServiceDetailPresenter.compareItemCommissionDiscountPriceDesc((TicketItemBaseModel) object, (TicketItemBaseModel) object2);
            }
            case 10: {
                return ServiceDetailPresenter.compareStaffFeeDesc((TicketItemBaseModel) object, (TicketItemBaseModel) object2);
            }
            case 9: {
                return ServiceDetailPresenter.compareTotalPackageAmountDesc((TicketItemBaseModel) object, (TicketItemBaseModel) object2);
            }
            case 8: {
                return ServiceDetailPresenter.compareTicketDiscountTotalDesc((TicketItemBaseModel) object, (TicketItemBaseModel) object2);
            }
            case 7: {
                return ServiceDetailPresenter.compareSupplyChargeDesc((TicketItemBaseModel) object, (TicketItemBaseModel) object2);
            }
            case 6: {
                return ServiceDetailPresenter.compareServiceChargeDesc((TicketItemBaseModel) object, (TicketItemBaseModel) object2);
            }
            case 5: {
                return ServiceDetailPresenter.compareLoyaltyPaymentDesc((TicketItemBaseModel) object, (TicketItemBaseModel) object2);
            }
            case 4: {
                return ServiceDetailPresenter.compareBusinessDateDesc((TicketItemBaseModel) object, (TicketItemBaseModel) object2);
            }
            // Code 3 expects PayrollCalcBaseModel records and orders them by
            // PayrollHistoryPresenter.comparePayDate.
            case 3: {
                return PayrollHistoryPresenter.comparePayDate((PayrollCalcBaseModel) object, (PayrollCalcBaseModel) object2);
            }
            // Code 2 expects ReservedGiftCardAccountBaseModel rows and orders them by
            // ReserveListPresenter.compareByCardNumber.
            case 2: {
                return ReserveListPresenter.compareByCardNumber((ReservedGiftCardAccountBaseModel) object, (ReservedGiftCardAccountBaseModel) object2);
            }
            // A null user info or nickname on either entry throws NullPointerException here, and
            // names compare case-sensitively through String.compareTo.
            case 1: {
                // Code 1 expects QueueBaseModel elements.
                // The ordering WaitQueuePresenter.compareByNickName gives (private there).
                return ((QueueBaseModel) object).getUserInfo().getNickName().compareTo(((QueueBaseModel) object2).getUserInfo().getNickName());
            }
            // Code 0 uses the same nickname ordering that LoanPresenter.loadEmployees sorts with,
            // so a list sorted with this code matches the order shown on that screen.
            case 0: {
                return LoanPresenter.compareByNickName((EmployeeBaseModel) object, (EmployeeBaseModel) object2);
            }
        }
        // The fallback ordering used for every code outside 0 to 28; ServiceDetailPresenter passes
        // 29 for the service charge column.
        return ServiceDetailPresenter.compareServiceCharge((TicketItemBaseModel) object, (TicketItemBaseModel) object2);
    }
}
