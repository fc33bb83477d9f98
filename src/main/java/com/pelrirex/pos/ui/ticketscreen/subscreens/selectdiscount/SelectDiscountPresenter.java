/*
 * Drives the discount picker on the ticket screen. On attach it reads the company's commission
 * setup, fills the view's commission controls and percentages, then hands the view the sorted
 * discount list. Changing the commission type may need a permission check, with a password keypad
 * as the fallback when the logged-in user lacks the right. Picking a discount forwards the name,
 * the stored commission type and the employee percentage to the ticket presenter through
 * CallBackListener. Errors are caught and shown as error dialogs rather than thrown.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.selectdiscount;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.lookup.LookupShortcuts;
import com.pelrirex.pos.model.CommissionByType;
import com.pelrirex.pos.model.DiscountBaseModel;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.UiUtilities;

import java.util.List;

import javax.inject.Inject;

import net.grandcentrix.thirtyinch.TiView;

public class SelectDiscountPresenter extends PFTiPresenter {
    @Inject
    public RuleBl ruleBl;
    private SelectDiscountView view;
    private final Context context;
    private final CallBackListener ticketPresenter;
    private final boolean isAdd;
    private final boolean isForItem;
    private final List<DiscountBaseModel> discountBaseModels;
    /**
     * Reset from the company settings on every attach and otherwise changed only through
     * setSelectedCommissionByType. selectCommissionType does not update it.
     */
    private CommissionByType selectedCommissionByType;
    private final UserInfoBaseModel logUserInfo;

    public SelectDiscountPresenter(FastTicketPresenter ticketPresenter, Context context, List<DiscountBaseModel> discountBaseModels, boolean isAdd, boolean isForItem, UserInfoBaseModel logUserInfo) {
        this.ticketPresenter = ticketPresenter;
        this.context = context;
        this.discountBaseModels = discountBaseModels;
        this.isAdd = isAdd;
        this.isForItem = isForItem;
        this.logUserInfo = logUserInfo;
        // Injection runs in the constructor so ruleBl is set before any permission check in
        // selectCommissionType.
        POSApplication.ServicesComponent.inject(this);
    }

    @Override
    public final void onAttachView(@NonNull TiView view) {
        // The view must be stored before the calls below, which all go through this.view.
        this.view = (SelectDiscountView) view;

        super.onAttachView(this.view);
        selectedCommissionByType = LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getCommissionByType();
        if (isForItem) {
            this.view.initialize(selectedCommissionByType);
        } else {
            this.view.initialize(selectedCommissionByType);
        }
        this.view.setDiscountButtonPct(LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getCommissionByTypeOwnerPct(),
                LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getCommissionByTypeEmployeePct());
        // The list is passed through sortTicketsList before loadDiscounts, so the view receives it
        // after sorting.
        TableHelpersKt.sortTicketsList(26, discountBaseModels);
        getDiscounts();
    }

    private void getDiscounts() {
        try {
            this.view.loadDiscounts(discountBaseModels);
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    public final void selectCommissionType(final CommissionByType commissionByType) {
        try {
            // Reselecting the current type needs no permission. Any other type is applied directly
            // if the logged-in user's id has CHANGE_COMMISSION_TYPE; otherwise a password is asked
            // for.
            if (!(selectedCommissionByType.equals(commissionByType))) {
                if (ruleBl.isFunctionAllowByUserId(logUserInfo.getId(), FunctionAccessConst.CHANGE_COMMISSION_TYPE)) {
                    view.setCommisionTypeForDiscount(commissionByType);
                } else {
                    view.showKeypadPassword(KeyPadType.PASSWORD, 0.0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                        // Cancelling leaves the commission type unchanged.
                        @Override
                        public void onCancelClicked() {
                        }

                        @Override
                        public void onOkClicked(String password) {
                            try {
                                // A wrong password shows no message, and the type is simply not
                                // applied. Exceptions from this check are caught here because the
                                // outer catch does not cover this later callback.
                                if (ruleBl.isFunctionAllowByPassword(context, password, FunctionAccessConst.CHANGE_COMMISSION_TYPE)) {
                                    view.setCommisionTypeForDiscount(commissionByType);
                                }
                            } catch (Exception e) {
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                            }
                        }
                    });
                }
            } else {
                view.setCommisionTypeForDiscount(commissionByType);
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    public final void setSelectedCommissionByType(CommissionByType selectedCommissionByType) {
        this.selectedCommissionByType = selectedCommissionByType;
    }

    public void onSelectDiscountClick(String name) {
        // isForItem is inverted into the listener's isForCheck flag. The employee percentage is
        // read fresh from the company settings at click time.
        ticketPresenter.onSelectDiscount(name, isAdd, !isForItem, selectedCommissionByType, LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0)
                .getCompanySalon().getCommissionByTypeEmployeePct(), logUserInfo);
    }

    public interface CallBackListener {
        void onSelectDiscount(final String name, final boolean isAdd, final boolean isForCheck, final CommissionByType type, final double employeePCT, final UserInfoBaseModel logUserInfo);
    }
}
