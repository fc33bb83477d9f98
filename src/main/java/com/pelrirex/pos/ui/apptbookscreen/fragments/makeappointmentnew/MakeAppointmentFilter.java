/*
 * Packs several match tests into one annimon-stream Predicate, chosen by kind and bound to one
 * SelectItem: employees, gift card prices, queue entries, and waiting-list entries by last four
 * digits or by full phone. Each test casts the element and hands it, with the stored item, to a
 * static method on a presenter.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.GiftCardPriceBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.makeapptnew.MakeApptNew;
import com.pelrirex.pos.ui.dialog.SelectItem;
import com.pelrirex.pos.ui.giftcardtemplate.GiftCardTemplatePresenter;
import com.pelrirex.pos.ui.ticketscreen.fragments.itemfunction.ItemFunctionPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.getcustomerInfo.GetCustomerInfoPresenter;

public final class MakeAppointmentFilter implements Predicate {
    public final int kind;
    public final SelectItem item;

    public MakeAppointmentFilter(SelectItem item, int kind) {
        this.kind = kind;
        this.item = item;
    }

    @Override
    public boolean test(Object t) {
        // Kinds 0 and 1 both take employees but call different methods. Kind 4 is the last
        // explicit case, so 5 and every other value, negatives included, fall to the full-phone
        // test. An element of the wrong type throws ClassCastException.
        switch(kind) {
            case 0:
                return MakeAppointmentNewPresenter.matchesSelectItemTag(item, (EmployeeBaseModel) t);
            case 1:
                return MakeApptNew.matchesEmployeeTag(item, (EmployeeBaseModel) t);
            case 2:
                return GiftCardTemplatePresenter.matchesItemTag(item, (GiftCardPriceBaseModel) t);
            case 3:
                return ItemFunctionPresenter.matchesSelectItemTag(item, (QueueBaseModel) t);
            case 4:
                return GetCustomerInfoPresenter.matchesItemIdLastFour(item, (WaitingListBaseModel) t);
            default:
                return GetCustomerInfoPresenter.matchesItemIdFullPhone(item, (WaitingListBaseModel) t);
        }
    }
}
