/*
 * Tests an object against one waiting-list item's assigned user, and kind chooses how the object
 * is read. With kind 0, the object is a QueueBaseModel and the presenter's queue-user check
 * decides. Any other kind treats it as an EmployeeBaseModel and compares ids directly. Passing the
 * wrong type for the kind throws ClassCastException.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.selectwaitinglist;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.WaitingListItemBaseModel;

public final class WaitingListItemPredicate implements Predicate<Object> {
    public final int kind;
    public final WaitingListItemBaseModel item;

    public WaitingListItemPredicate(WaitingListItemBaseModel item, int kind) {
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final boolean test(Object obj) {
        switch (kind) {
            case 0:
                return SelectWaitingListPresenter.isQueueOfItemUser(item, (QueueBaseModel) obj);
            default:
                return ((EmployeeBaseModel) obj).getId().equals(item.getUserInfo().getId());
        }
    }
}
