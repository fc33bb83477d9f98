package com.pelrirex.pos.bl.foh;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AttendanceInfoBaseModel;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.CreditCardType;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.ProcType;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.EmployeeTipDto;
import com.pelrirex.pos.model.dto.PaymentAmountParm;
import com.pelrirex.pos.model.dto.SettingData;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.repository.IProductRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;
import app.helpers.HelperUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TicketBl implements ITicketBl {

    private final IProductRepository productRepository;
    private final ITicketPaymentBl ticketPaymentBl;
    private final ITotalBl totalBl;

    @Override
    public List<EmployeeTipDto> getEmployeesForSplitTips(TicketParm ticketParm,
                                                         double creditTipPct,
                                                         List<String> userIdsToUse) {
        List<EmployeeTipDto> result = new ArrayList<>();
        for (String id : userIdsToUse) {
            // Position of the first ticket item that passes the predicate for this id, or -1 when
            // none does. An id with no such item gets no entry in the result, so the result can be
            // shorter than userIdsToUse.
            int index = IntStream.range(0, ticketParm.getTicketItems().size())
                    .filter(new TicketIntPredicate(ticketParm, id, 4))
                    .findFirst()
                    .orElse(-1);

            // Output order follows userIdsToUse, and an id listed twice yields two entries.
            if (index != -1) {
                double total = 0;
                // Two company flags choose how the sale total is built. Both branches with the
                // same second flag do the same arithmetic and differ only in the filters applied.
                if (((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0))
                        .getIsTipOnProduct()) {
                    if (((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0))
                            .getIsUseCommByTypeForSplitTipAmount()) {
                        List<TicketItemBaseModel> items = FohHelper.filterByUserId(id, 3,
                                        RetroStream.getStream(ticketParm.getTicketItems())
                                                .filter(new TicketItemMapper(2)))
                                .collect(Collectors.toList());

                        // Sum the amounts that count for each item's commission type
                        for (TicketItemBaseModel item : items) {
                            // Each commission type adds a different set of amounts. PERCENT adds
                            // the employee's share of the roll-up and ticket discounts,
                            // DISCOUNTED_PRICE adds the full discounts, and ORIGINAL_PRICE adds no
                            // discounts. Any other type adds nothing. For example, a PERCENT item
                            // with total 50, package 0, roll-up request 5 and employee discounts
                            // -2 and -3 adds 50.
                            switch (item.getCommissionByType()) {
                                case PERCENT:
                                    total = total
                                            + item.getItemNumbers().getTotalAmount()
                                            + item.getItemNumbers().getPackagePrice()
                                            + item.getItemNumbers().getRollUpItemRequestAmount()
                                            + item.getItemNumbers().getRollUpItemDiscountEmployeeAmount()
                                            + item.getItemNumbers().getTicketDiscountTotalEmployeeAmount();
                                    break;
                                case DISCOUNTED_PRICE:
                                    total = total
                                            + item.getItemNumbers().getTotalAmount()
                                            + item.getItemNumbers().getPackagePrice()
                                            + item.getItemNumbers().getRollUpItemRequestAmount()
                                            + item.getItemNumbers().getRollUpItemDiscountAmount()
                                            + item.getItemNumbers().getTicketDiscountTotalAmount();
                                    break;
                                case ORIGINAL_PRICE:
                                    total = total
                                            + item.getItemNumbers().getTotalAmount()
                                            + item.getItemNumbers().getPackagePrice()
                                            + item.getItemNumbers().getRollUpItemRequestAmount();
                                    break;
                            }
                        }
                    } else {
                        // Sums one mapped value per filtered item for this id. An id whose items
                        // all get filtered out gets a total of 0 but is still added.
                        total = FohHelper.filterByUserId(id, 4,
                                        RetroStream.getStream(ticketParm.getTicketItems())
                                                .filter(new TicketItemMapper(3)))
                                .map(new TicketItemMapper(4))
                                .collect(Collectors.summingDouble(new TicketItemMapper(5)));
                    }
                } else {
                    if (((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0))
                            .getIsUseCommByTypeForSplitTipAmount()) {
                        List<TicketItemBaseModel> items = FohHelper.filterByUserId(id, 5,
                                        RetroStream.getStream(ticketParm.getTicketItems())
                                                .filter(new TicketItemMapper(6)))
                                .collect(Collectors.toList());

                        for (TicketItemBaseModel item : items) {
                            // Keep these cases in step with the product-tip branch above, so both
                            // settings count commission types the same way.
                            switch (item.getCommissionByType()) {
                                case PERCENT:
                                    total = total
                                            + item.getItemNumbers().getTotalAmount()
                                            + item.getItemNumbers().getPackagePrice()
                                            + item.getItemNumbers().getRollUpItemRequestAmount()
                                            + item.getItemNumbers().getRollUpItemDiscountEmployeeAmount()
                                            + item.getItemNumbers().getTicketDiscountTotalEmployeeAmount();
                                    break;
                                case DISCOUNTED_PRICE:
                                    total = total
                                            + item.getItemNumbers().getTotalAmount()
                                            + item.getItemNumbers().getPackagePrice()
                                            + item.getItemNumbers().getRollUpItemRequestAmount()
                                            + item.getItemNumbers().getRollUpItemDiscountAmount()
                                            + item.getItemNumbers().getTicketDiscountTotalAmount();
                                    break;
                                case ORIGINAL_PRICE:
                                    total = total
                                            + item.getItemNumbers().getTotalAmount()
                                            + item.getItemNumbers().getPackagePrice()
                                            + item.getItemNumbers().getRollUpItemRequestAmount();
                                    break;
                            }
                        }
                    } else {
                        total = FohHelper.filterByUserId(id, 2,
                                        RetroStream.getStream(ticketParm.getTicketItems())
                                                .filter(new TicketItemMapper(7)))
                                .map(new TicketItemMapper(0))
                                .collect(Collectors.summingDouble(new TicketItemMapper(1)));
                    }
                }

                EmployeeTipDto employeeTipDto = new EmployeeTipDto();
                // Identity comes from the matched item's user info, not from the id string.
                employeeTipDto.setUserId(ticketParm.getTicketItems().get(index).getUserInfo().getId());
                employeeTipDto.setNickName(ticketParm.getTicketItems().get(index).getUserInfo().getNickName());

                EmployeeBaseModel employee = POSApplication.lookupWrapper.getLookUpEmployee().getItem(ticketParm.getTicketItems().get(index).getUserInfo().getId());
                // Photo and back colour stay unset when the employee is not in the lookup.
                if (employee != null) {
                    employeeTipDto.setPhoto(employee.getImage());
                    employeeTipDto.setBackColor(employee.getEmployeeSalon().getBackColor());
                }

                employeeTipDto.setTotalSale(total);
                employeeTipDto.setCreditTipPct(creditTipPct);
                // Tips start at zero and are split later.
                employeeTipDto.setTip(0.0);

                result.add(employeeTipDto);
            }
        }
        return result;
    }

    @Override
    public boolean getIsPaidFlag(TicketParm ticketParm) {
        // Ticket total plus tip, adjusted for roll-up ticket discount and its tax, rounded to 2
        // places.
        double ticketTotal = Utilities.roundNumber(FohHelper.addRollUpTicketDiscount(
                ticketParm,
                HelperUtils.getTicketTotal(ticketParm) + ticketParm.getTicketBaseModel().getTicketTotals().getTipAmt()) +
                ticketParm.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountTax(), 2);
        // A zero-total ticket counts as paid when it has any items, and an empty one does not.
        if (ticketTotal == 0) {
            return ticketParm.getTicketItems().size() > 0;
        } else if (ticketParm.getTicketPayments().size() > 0) {
            // Both sides are rounded to 2 places before the exact compare, so 20.004 due and
            // 19.996 paid both become 20.00 and count as paid. Any over- or underpayment after
            // rounding returns false.
            return Utilities.roundNumber(ticketParm.getTicketBaseModel().getTicketTotals().getPaymentTotal(), 2) == ticketTotal;
        } else {
            return false;
        }
    }

    @Override
    public List<Integer> getSelectedItemIndexes(TicketParm ticketParm) {
        // Indexes come out in ascending order and must pass both predicates.
        return IntStream.range(0, ticketParm.getTicketItems().size())
                .filter(new TicketParmPredicate(ticketParm, 5))
                .filter(new TicketParmPredicate(ticketParm, 6))
                .boxed()
                .collect(Collectors.toList());
    }

    @Override
    public void incrementQty(List<TicketItemBaseModel> items) {
        // Items passing both filters are grouped by key, and each group becomes one repository
        // update.
        List<Map.Entry<String, List<TicketItemBaseModel>>> qty = RetroStream.getStream(items)
                .filter(new ModelFunctionSwitch(15))
                .filter(new ModelFunctionSwitch(16))
                .groupBy(new ModelFunctionSwitch(17))
                .collect(Collectors.toList());

        for (Map.Entry<String, List<TicketItemBaseModel>> grouped : qty) {
            String key = grouped.getKey();
            List<TicketItemBaseModel> groupedItems = grouped.getValue();

            // Quantities are doubles and are summed per group. Two items of qty 1 and 2 under one
            // key send 3. An empty list makes no updates.
            double quantity = 0;
            for (TicketItemBaseModel item : groupedItems) {
                quantity += item.getItemNumbers().getQty();
            }

            this.productRepository.updateQty(key,
                    quantity,
                    POSApplication.lookupWrapper.getChannel(),
                    POSApplication.POSApp.getUid()
            );
        }
    }

    @Override
    public boolean prepareTicket(TicketParm ticketParm,
                                 ProcType procType,
                                 String userId,
                                 String attendanceId,
                                 String attendanceJobTitle,
                                 String attendanceQueueGroupId) {

        // Any payments already on the ticket are discarded first. This happens even when the
        // method later returns false.
        ticketParm.setTicketPayments(new ArrayList<>());
        ticketParm.setDrawerId(
                POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getDrawerId());
        ticketParm.setStationNum(
                POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum());
        ticketParm.setBusinessDate(
                ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate());

        // Tip settings are copied onto the ticket here. Later payment processing reads them from
        // this copy, except the disable-ticket-tip flag, which is read from the company each time.
        SettingData settingData = new SettingData();
        SharedCompanyBaseModel company = (SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0);
        settingData.setIsTipOnService(company.getIsTipOnService());
        settingData.setIsTipOnServicePackage(company.getIsTipOnServicePackage());
        settingData.setIsTipOnProduct(company.getIsTipOnProduct());
        settingData.setRoundingDigits(company.getRoundingDigits());
        ticketParm.setSettingData(settingData);

        switch (procType) {
            case NEW_WAIT:
            case APP_CHECK_IN:
            case EDIT_WAIT:
            case FAST_SALE:
                ticketParm.setProcType(procType);

                // For these modes userId must resolve to an employee in the lookup, since its
                // fields are read without a null check.
                EmployeeBaseModel employee = POSApplication.lookupWrapper.getLookUpEmployee().getItem(userId);
                UserInfoBaseModel userInfo = new UserInfoBaseModel();
                userInfo.setId(employee.getId());
                userInfo.setFirstName(employee.getFirstName());
                userInfo.setLastName(employee.getLastName());
                userInfo.setNickName(employee.getNickName());
                ticketParm.setCurrentUserInfo(userInfo);

                AttendanceInfoBaseModel attendanceInfo = new AttendanceInfoBaseModel();
                attendanceInfo.setId(attendanceId);
                attendanceInfo.setJobTitle(attendanceJobTitle);
                // Clock-in time is set to the default date, not to the current time.
                attendanceInfo.setClockInTime(DateUtils.getDefaultDate());
                attendanceInfo.setQueueGroupId(attendanceQueueGroupId);
                ticketParm.setCurrentAttendanceInfo(attendanceInfo);
                return true;
            case OPEN_CLOSED_TICKET:
            // Opening an existing ticket leaves the current user and attendance as they were.
            case OPEN_TICKET:
                ticketParm.setProcType(procType);
                return true;
        }
        // Any other mode returns false, with the reset payments and settings already applied.
        return false;
    }

    @Override
    public void processCashPayment(TicketParm ticketParm,
                                   PaymentAmountParm paymentAmountParm) {

        TicketPaymentBaseModel payment = ticketPaymentBl.createCashPayment(
                ticketParm,
                paymentAmountParm.getPaymentAmount(),
                paymentAmountParm.getTenderAmount(),
                paymentAmountParm.getTenderTips(),
                paymentAmountParm.getIsSavePayment()
        );

        // The payment must be in the list before totals and tips are recalculated, or the new
        // payment would be left out.
        ticketParm.getTicketPayments().add(payment);
        totalBl.updateTicketPaymentAndTips(ticketParm,
                ticketParm.getSettingData().getIsTipOnService(),
                ticketParm.getSettingData().getIsTipOnServicePackage(),
                ticketParm.getSettingData().getIsTipOnProduct(),
                ((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0))
                        .getIsDisableTicketTip()
        );
        // Change is computed after the totals update, from the amount due and the payment amount
        // given by the caller.
        updateChangeAmount(ticketParm,
                paymentAmountParm.getAmountDue(),
                paymentAmountParm.getPaymentAmount()
        );
    }

    @Override
    public void processOfflineCreditCardPayment(TicketParm ticketParm,
                                                PaymentAmountParm paymentAmountParm,
                                                String paymentRef,
                                                CreditCardType cardType) {

        TicketPaymentBaseModel payment = ticketPaymentBl.createOfflineCreditCardPayment(
                ticketParm,
                paymentAmountParm.getIsAllowTip(),
                paymentAmountParm.getPaymentAmount(),
                paymentAmountParm.getTenderAmount(),
                paymentAmountParm.getTenderTips(),
                paymentRef,
                cardType,
                String.valueOf(cardType),
                paymentAmountParm.getIsSavePayment()
        );

        // Same order as cash: add the payment, recalculate totals and tips, then compute change.
        ticketParm.getTicketPayments().add(payment);
        totalBl.updateTicketPaymentAndTips(ticketParm,
                ticketParm.getSettingData().getIsTipOnService(),
                ticketParm.getSettingData().getIsTipOnServicePackage(),
                ticketParm.getSettingData().getIsTipOnProduct(),
                ((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0))
                        .getIsDisableTicketTip());
        updateChangeAmount(ticketParm,
                paymentAmountParm.getAmountDue(),
                paymentAmountParm.getPaymentAmount()
        );
    }
}
