/*
 * Packs many small lambdas into one class: the int given to the constructor picks which value read
 * (apply) or yes/no check (test) runs, and the same object also works as a printer status
 * listener. Each branch casts its argument to the type that branch expects. The id and the element
 * type must agree, or a ClassCastException is thrown. Most branches hand off to static helpers on
 * TicketPaymentRepo, PrinterWrapper, ApptBookScreenActivity and ApptBookScreenPresenter.
 */
package com.pelrirex.pos.model.Jobs;

import com.alamkanak.weekview.fork.WeekViewEvent;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.GiftCardLogModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.dto.MenuSearchDto;
import com.pelrirex.pos.printer.PrinterWrapper;
import com.pelrirex.pos.printer.hanasis.PrinterHanasis;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenActivity;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter;
import com.rt.printerlibrary.bean.PrinterStatusBean;
import com.rt.printerlibrary.utils.PrintListener;

import java.util.Map;

public final class TicketJobFilter implements Function, Predicate<Object>, PrintListener {
    /**
     * Branch selector fixed at construction; apply and test switch on it, while onPrinterStatus
     * ignores it.
     */
    public final int $id;

    public TicketJobFilter(int i) {
        this.$id = i;
    }

    @Override
    public final Object apply(Object obj) {
        // Only ids 0, 7, 8 and 9 have their own branch. Every other id, including those that test
        // handles, falls to the default and reads a ticket number from a TicketPaymentBaseModel.
        // For example, an instance built with 9 and given a map entry whose key is "A" returns
        // "A", and a key that is not a String fails the cast.
        switch (this.$id) {
            case 0:
                return ((GiftCardLogModel) obj).getCreateTime();
            case 7:
                return TicketPaymentRepo.getItemNickName((TicketItemBaseModel) obj);
            case 8:
                return TicketPaymentRepo.getEmployeeNickName((TicketItemBaseModel) obj);
            case 9:
                return (String) ((Map.Entry) obj).getKey();
            default:
                return ((TicketPaymentBaseModel) obj).getTicketNum();
        }
    }

    @Override
    public final boolean test(Object obj) {
        // Ids with no case here fall to the default and check an AppointmentServiceModel for a
        // cancel status. That covers 0, 7, 8, 9, 14 and 22, plus anything below 1 or above 28.
        switch (this.$id) {
            case 1:
                return TicketPaymentRepo.isGiftCardActivation((GiftCardLogModel) obj);
            // Ids 2 and 10 read the same close flag, but on item and payment models respectively,
            // so swapping them breaks the cast.
            case 2:
                return ((TicketItemBaseModel) obj).getIsClose();
            case 3:
                return TicketPaymentRepo.isItemTicketNotVoidPayroll((TicketItemBaseModel) obj);
            case 4:
                return TicketPaymentRepo.isNotPrePaidItemPayroll((TicketItemBaseModel) obj);
            case 5:
                return TicketPaymentRepo.isNotServicePackagePayroll((TicketItemBaseModel) obj);
            case 6:
                return TicketPaymentRepo.isItemNotVoidPayroll((TicketItemBaseModel) obj);
            case 10:
                return ((TicketPaymentBaseModel) obj).getIsClose();
            case 11:
                return TicketPaymentRepo.isPaymentTicketActive((TicketPaymentBaseModel) obj);
            case 12:
                return TicketPaymentRepo.isCreditPaymentNotVoid((TicketPaymentBaseModel) obj);
            case 13:
                return TicketPaymentRepo.isCardPayment((TicketPaymentBaseModel) obj);
            case 15:
                return PrinterWrapper.isServiceItemForPreOrderList((TicketItemBaseModel) obj);
            case 16:
                return PrinterWrapper.isInService((TicketItemBaseModel) obj);
            case 17:
                return PrinterWrapper.isServiceItemForPreWorkOrder((TicketItemBaseModel) obj);
            case 18:
                return PrinterWrapper.isServiceMenuItem((TicketItemBaseModel) obj);
            case 19:
                return PrinterWrapper.isServiceOrPackageItem((TicketItemBaseModel) obj);
            case 20:
                return PrinterWrapper.isServiceItemForWorkOrder((TicketItemBaseModel) obj);
            case 21:
                return PrinterWrapper.isCreditOrDebit((TicketPaymentBaseModel) obj);
            case 23:
                return ApptBookScreenActivity.isFakeEvent((WeekViewEvent) obj);
            case 24:
                return ApptBookScreenActivity.isNotCancelled((AppointmentServiceModel) obj);
            case 25:
                return ApptBookScreenActivity.isNotNoShow((AppointmentServiceModel) obj);
            case 26:
                return ApptBookScreenActivity.isNotServicePackage((AppointmentServiceModel) obj);
            case 27:
                return ApptBookScreenActivity.isNotHeldOnList((AppointmentServiceModel) obj);
            case 28:
                return ApptBookScreenPresenter.isServiceOrPackageMenuItem((MenuSearchDto) obj);
            default:
                return ApptBookScreenPresenter.hasCancelStatus((AppointmentServiceModel) obj);
        }
    }

    /**
     * Behaves the same for every id: printer status reports go straight to the static
     * PrinterHanasis callback.
     */
    @Override
    public final void onPrinterStatus(PrinterStatusBean printerStatusBean) {
        PrinterHanasis.printerStatusCallback(printerStatusBean);
    }
}
