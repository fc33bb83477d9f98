/*
 * Packs many small stream callbacks into one class: an int code fixed at construction selects what
 * test, apply and accept do with the single element they receive. Each method casts the element to
 * the type its chosen branch needs, so a mismatch throws ClassCastException. The same code can
 * mean different things in different methods, and each method sends unlisted codes to its own
 * fallback. Codes 0, 1 and 2 work on EmployeeBaseModel; the others work on membership, queue,
 * product and category models.
 */
package com.pelrirex.pos.ui.loans;

import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.EMembershipBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.ProductForCategoryBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.ui.loans.adapter.LoanEmployeeAdapter;
import com.pelrirex.pos.ui.mainmenu.CategoryPresenter;
import com.pelrirex.pos.ui.mainmenu.MenuItemPresenter;
import com.pelrirex.pos.ui.mainmenu.WaitQueuePresenter;
import com.pelrirex.pos.ui.membershipscreen.MembershipPresenter;
import com.pelrirex.pos.ui.membershipscreen.adapter.MembershipAdapter;

public final class StreamLambdaDispatcher implements Predicate, Function, Consumer {
    /**
     * Read on every call with no range check, so an unknown code quietly takes each method's
     * fallback.
     */
    public final int switching_field;

    public StreamLambdaDispatcher(int n) {
        this.switching_field = n;
    }

    /**
     * Code 2 clears an employee's selection through LoanEmployeeAdapter, and 27 clears a
     * membership through MembershipPresenter; every other code, 26 included, goes to
     * MembershipAdapter.clearSelection and needs an EMembershipBaseModel.
     */
    @Override
    public final void accept(Object object) {
        switch (this.switching_field) {
            case 2: {
                LoanEmployeeAdapter.deselectEmployee((EmployeeBaseModel) object);
                return;
            }
            case 27: {
                MembershipPresenter.clearSelection((EMembershipBaseModel) object);
                return;
            }
        }
        MembershipAdapter.clearSelection((EMembershipBaseModel) object);
    }

    /**
     * Maps an element to a key, returned boxed as Object: 24 gives a queue entry's nickname, 19 a
     * product's position, and 15, 10 and 7 positions from CategoryPresenter; any other code
     * returns WaitQueuePresenter.getUserId and needs a QueueBaseModel.
     */
    @Override
    public final Object apply(Object object) {
        switch (this.switching_field) {
            case 24: {
                return WaitQueuePresenter.getUserNickName((QueueBaseModel) object);
            }
            case 19: {
                return ((ProductBaseModel) object).getPosition();
            }
            case 15: {
                return CategoryPresenter.getPositionForOrder((ProductForCategoryBaseModel) object);
            }
            case 10: {
                return CategoryPresenter.getPositionForIndex((ProductForCategoryBaseModel) object);
            }
            case 7: {
                return CategoryPresenter.getPositionForSort((ProductForCategoryBaseModel) object);
            }
        }
        return WaitQueuePresenter.getUserId((QueueBaseModel) object);
    }

    /**
     * Codes 26 and 27 and the fallback all read a membership's selected flag, so any unlisted
     * code, such as 2, 7 or 10, needs an EMembershipBaseModel here; code 27 filters selected
     * memberships here and clears them through MembershipPresenter in accept.
     */
    @Override
    public final boolean test(Object object) {
        switch (this.switching_field) {
            case 27: {
                return ((EMembershipBaseModel) object).getIsSelected();
            }
            case 26: {
                return ((EMembershipBaseModel) object).getIsSelected();
            }
            case 23: {
                return WaitQueuePresenter.isCurrentBusinessDate((QueueBaseModel) object);
            }
            case 22: {
                return ((QueueBaseModel) object).getIsWorking();
            }
            case 21: {
                return ((QueueBaseModel) object).getIsPerformService();
            }
            case 20: {
                return ((QueueBaseModel) object).getIsAddToQueue();
            }
            case 18: {
                return MenuItemPresenter.isNotDeleted((ProductBaseModel) object);
            }
            case 17: {
                return MenuItemPresenter.isNotHidden((ProductBaseModel) object);
            }
            case 16: {
                return CategoryPresenter.isShownCategory((ProductForCategoryBaseModel) object);
            }
            case 14: {
                return CategoryPresenter.isServiceType((ProductForCategoryBaseModel) object);
            }
            case 13: {
                return CategoryPresenter.isNotMobileOnlyCategory((ProductForCategoryBaseModel) object);
            }
            case 12: {
                return CategoryPresenter.isActiveProduct((ProductForCategoryBaseModel) object);
            }
            case 11: {
                return CategoryPresenter.isVisibleCategory((ProductForCategoryBaseModel) object);
            }
            case 9: {
                return CategoryPresenter.isNotMobileOnly((ProductForCategoryBaseModel) object);
            }
            case 8: {
                return CategoryPresenter.isNotDeletedProduct((ProductForCategoryBaseModel) object);
            }
            case 6: {
                return CategoryPresenter.isServiceCategory((ProductForCategoryBaseModel) object);
            }
            case 5: {
                return CategoryPresenter.isNotMobileOnlyProduct((ProductForCategoryBaseModel) object);
            }
            case 4: {
                return CategoryPresenter.isNotDeleted((ProductForCategoryBaseModel) object);
            }
            case 3: {
                return CategoryPresenter.isNotHidden((ProductForCategoryBaseModel) object);
            }
            case 1: {
                // Code 1 reads the employee's selected flag.
                return ((EmployeeBaseModel) object).getIsSelected();
            }
            // Same check loadEmployees applies through its own lambda, so both keep the same
            // employees.
            case 0: {
                return LoanPresenter.isAssignable((EmployeeBaseModel) object);
            }
        }
        return ((EMembershipBaseModel) object).getIsSelected();
    }
}
