/*
 * Matches stream elements against a reference waiting-list entry fixed at construction. Case 0
 * compares phones through WaitingListBl. Case 1 passes an appointment service to
 * SelectWaitingListPresenter.isAppointmentServiceOf. Every other number uses
 * SelectWaitingListPresenter.isSameWaitingList.
 */
package com.pelrirex.pos.bl.foh;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.ui.dashboardscreen.fragments.selectwaitinglist.SelectWaitingListPresenter;

// Predicate comparing against a given waiting list entry; the check is chosen by type.
public final class WaitingListFilter implements Predicate<Object> {

    /**
     * The reference entry is always the first argument and the stream element the second.
     */
    public final WaitingListBaseModel mo;
    public final int type;

    public WaitingListFilter(int i, WaitingListBaseModel model) {
        this.type = i;
        this.mo = model;
    }

    @Override
    public boolean test(Object o) {
        int i = this.type;
        WaitingListBaseModel waitingListBaseModel = this.mo;
        // Only case 1 casts the element to AppointmentServiceModel. Every other number casts to
        // WaitingListBaseModel.
        switch (i) {
            case 0:
                return WaitingListBl.isSamePhone(waitingListBaseModel, (WaitingListBaseModel) o);
            case 1:
                return SelectWaitingListPresenter.isAppointmentServiceOf(waitingListBaseModel, (AppointmentServiceModel) o);
            default:
                return SelectWaitingListPresenter.isSameWaitingList(waitingListBaseModel, (WaitingListBaseModel) o);
        }
    }


}
