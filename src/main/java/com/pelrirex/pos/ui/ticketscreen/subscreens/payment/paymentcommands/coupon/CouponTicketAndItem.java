/*
 * Handles the coupon action on the payment screen. selectCouponForTicket checks that the ticket
 * has a customer and that the user may discount tickets, or asks for a password that grants that
 * right. doCouponClick gathers the promotions valid for the ticket and every discount already on
 * the ticket and its items. Depending on what exists, it opens coupon selection, offers apply or
 * remove, or goes straight to removal. The chosen coupon comes back through applyCouponDiscount,
 * which saves changes through DBService inside TinyTask tasks that show an AsyncDialog. On success
 * it refreshes the amount due, item list and payment screen.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.coupon;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.DiscountBl;
import com.pelrirex.pos.bl.foh.PromotionBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.CommissionByType;
import com.pelrirex.pos.model.DiscountBaseModel;
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.EPromotionBaseModel;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.PromotionDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.dialog.DialogHelper;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.ui.dialog.SelectItem;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.PaymentPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.PaymentView;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class CouponTicketAndItem {
    @Inject
    public DBService dbService;

    @Inject
    public RuleBl ruleBl;

    @Inject
    public PromotionBl promotionBl;

    @Inject
    public DiscountBl discountBl;

    private final Context context;
    private final TicketParm ticketParm;
    private final PaymentView view;
    private final PaymentPresenter paymentPresenter;
    private final PaymentPresenter.CallBackListener ticketPresenter;
    /**
     * Stores the collaborators before injecting, so the four services are set only after this
     * constructor returns.
     */
    public CouponTicketAndItem(
            PaymentView view,
            PaymentPresenter paymentPresenter,
            PaymentPresenter.CallBackListener ticketPresenter,
            Context context,
            TicketParm ticketParm) {
        this.view = view;
        this.paymentPresenter = paymentPresenter;
        this.ticketPresenter = ticketPresenter;

        this.context = context;
        this.ticketParm = ticketParm;
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * A ticket total of exactly zero ends the flow with no message. Ticket-level and item-level
     * discounts are merged into one list with nulls dropped, so the choice below sees every
     * discount already applied.
     */
    private void doCouponClick(UserInfoBaseModel currentUserInfo) {
        try {
            if (ticketParm.getTicketBaseModel().getTicketTotals().getTotal() != 0) {
                List<EPromotionBaseModel> promotionBaseModels = promotionBl.getValidPromotionForTicket(POSApplication.lookupWrapper.getLookUpPromotion().getPromotionBaseModels(), ticketParm);
                List<DiscountInfoBaseModel> tDiscountInfo = RetroStream
                        .getStream(ticketParm.getTicketBaseModel().getTicketDiscounts())
                        .filter(Objects::nonNull)
                        .collect(Collectors.toList());

                List<DiscountInfoBaseModel> listDiscountInfo = RetroStream
                        .getStream(ticketParm.getTicketItems())
                        .map(ticketItem -> ticketItem.getTicketItemDiscounts())
                        .flatMap(RetroStream::getStream)
                        .filter(Objects::nonNull)
                        .collect(Collectors.toList());

                // The combined list now holds ticket discounts followed by item discounts; the
                // removal path later searches it for applied coupons.
                tDiscountInfo.addAll(listDiscountInfo);
                // Four cases. Promotions but no discounts open selection in apply mode. Promotions
                // plus discounts ask whether to apply or remove. Discounts alone go to removal.
                // Neither shows a message.
                if (promotionBaseModels.size() != 0) {
                    if (tDiscountInfo.size() == 0) {
                        ticketPresenter.loadSelectCouponFragment(promotionBaseModels, true, currentUserInfo);
                    } else {
                        // The tag of the option the user picks is what onCouponOptionSelected uses
                        // to choose between applying and removing.
                        final List<SelectItem> selectItems = DialogHelper.getCouponOptions(context);

                        view.showSelectList(
                                context.getString(R.string.c147),
                                selectItems,
                                dialogItem -> onCouponOptionSelected(promotionBaseModels, currentUserInfo, tDiscountInfo, dialogItem));
                    }
                } else if (tDiscountInfo.size() != 0) {
                    doShowRemoveTicketCouponFragment(tDiscountInfo, promotionBaseModels, currentUserInfo);
                } else {
                    view.showMessage(
                            UiUtilities.DialogTitleType.MESSAGE,
                            null,
                            context.getString(R.string.t169));
                }
            }
        } catch (Exception e) {
            view.showMessage(
                    UiUtilities.DialogTitleType.ERROR,
                    e.getStackTrace(),
                    e.getMessage());
        }
    }

    /**
     * Narrows the existing discounts to coupons among the given promotions using the rule service.
     * A single match is removed at once without asking, through a DiscountBaseModel holding only
     * its id and name and isApply false. Several matches open selection in remove mode (flag
     * false). No match does nothing.
     */
    private void doShowRemoveTicketCouponFragment(List<DiscountInfoBaseModel> tDiscountInfo, List<EPromotionBaseModel> ePromotionBaseModels, UserInfoBaseModel currentUserInfo) {
        try {
            List<EPromotionBaseModel> promotionBaseModels = ruleBl.getCurrentCouponsForTicket(tDiscountInfo, ePromotionBaseModels);
            if (promotionBaseModels.size() > 0) {
                if (promotionBaseModels.size() == 1) {
                    DiscountBaseModel currentCouponDiscount = new DiscountBaseModel();
                    currentCouponDiscount.setId(promotionBaseModels.get(0).getId());
                    currentCouponDiscount.setDiscountName(promotionBaseModels.get(0).getDescription());
                    applyCouponDiscount(
                            null,
                            currentCouponDiscount,
                            false, null, 0, currentUserInfo
                    );
                } else {
                    ticketPresenter.loadSelectCouponFragment(promotionBaseModels, false, currentUserInfo);
                }
            }
        } catch (Exception ex) {
            view.showMessage(
                    UiUtilities.DialogTitleType.ERROR,
                    ex.getStackTrace(),
                    ex.getMessage());
        }
    }

    private void onCouponOptionSelected(List<EPromotionBaseModel> promotionBaseModels, UserInfoBaseModel currentUserInfo, List<DiscountInfoBaseModel> tDiscountInfo, SelectItem dialogItem) {
        // Tag "0" means apply; any other tag takes the removal path.
        if (dialogItem.getTag().equals("0")) {
            ticketPresenter.loadSelectCouponFragment(
                    promotionBaseModels, true, currentUserInfo);
        } else {
            doShowRemoveTicketCouponFragment(tDiscountInfo, promotionBaseModels, currentUserInfo);
        }
    }

    /**
     * Runs as the TinyTask job of the removal path. The discount service fills jobCombo with rows
     * to add and remove and may report an item position through parmOutPosition. The batch is
     * saved only when it holds at least one change. The returned position is compared against -1
     * in onSuccess.
     */
    private Integer removeCouponsNow(DiscountBaseModel currentCouponDiscount, UserInfoBaseModel currentUserInfo) {
        JobCombo jobCombo = new JobCombo();
        ParmOut<Integer> parmOutPosition = new ParmOut<>();
        discountBl.removeCoupons(jobCombo, ticketParm, currentCouponDiscount.getId(), currentUserInfo, parmOutPosition);

        if (jobCombo.getAddObjects().size() > 0 || jobCombo.getRemoveObjects().size() > 0) {
            dbService.saveBatchComboAsync(jobCombo, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true);
        }
        return parmOutPosition.getValue();
    }

    /**
     * Returns true once saveBatchAsync returns, which lets the task reach onSuccess; the value
     * itself is not examined there.
     */
    public Boolean saveCouponBatchNow(List<Object> tDocumentInfos) {
        dbService.saveBatchAsync(tDocumentInfos, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
        return true;
    }

    /**
     * Entry point. A null or empty customer id only shows a message. A user without the
     * ticket-discount right is asked for a password. If that password grants the right, the flow
     * continues with the employee who owns that password as the acting user.
     */
    public final void selectCouponForTicket() {
        try {
            if (!TextUtils.isEmpty(ticketParm.getTicketBaseModel().getCustomerInfo().getId())) {
                if (ruleBl.isFunctionAllowByUserId(ticketParm.getCurrentUserInfo().getId(),FunctionAccessConst.DISCOUNT_TICKET)) {
                    doCouponClick( ticketParm.getCurrentUserInfo() );
                } else {
                    view.showKeypadPassword(
                            KeyPadType.PASSWORD,
                            0,
                            "Password",
                            true,
                            new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                                @Override
                                public void onCancelClicked() {
                                }

                                @Override
                                public void onOkClicked(String value) {
                                    try {
                                        // A password that does not grant the right ends the flow
                                        // silently, with no message.
                                        if (ruleBl.isFunctionAllowByPassword(
                                                context,
                                                value,
                                                FunctionAccessConst.DISCOUNT_TICKET
                                        )) {
                                            doCouponClick(POSApplication.lookupWrapper.getLookUpEmployee().getUserInfoByPwd(value) );
                                        }
                                    } catch (Exception e) {
                                        view.showMessage(
                                                UiUtilities.DialogTitleType.ERROR,
                                                e.getStackTrace(),
                                                e.getMessage());
                                    }
                                }
                            });
                }
            } else {
                view.showMessage(
                        UiUtilities.DialogTitleType.MESSAGE,
                        null,
                        context.getString(R.string.t168));
            }
        } catch (Exception e) {
            view.showMessage(
                    UiUtilities.DialogTitleType.ERROR,
                    e.getStackTrace(),
                    e.getMessage());
        }
    }

    /**
     * Called with the user's choice. When applying, selectedCoupon must be non-null; its type
     * chooses an item discount at its item index or a ticket discount, and the new rows collected
     * in tDocumentInfos are saved as one batch. When removing, only the discount id is used, so
     * the coupon, commission type and value may be null and 0, as the single-coupon removal passes
     * them.
     */
    public final void applyCouponDiscount(PromotionDto selectedCoupon,
                                          final DiscountBaseModel selectedCouponDiscount,
                                          final boolean isApply, CommissionByType commByType,
                                           double commValue, UserInfoBaseModel currentUserInfo) {
        try {
            if (isApply) {
                ArrayList<Object> tDocumentInfos = new ArrayList<>();
                String errorMessage;
                if (selectedCoupon.getCouponType().equals(PromotionDto.CouponType.ITEM)) {
                    discountBl.addItemDiscount(
                            tDocumentInfos,
                            ticketParm,
                            selectedCoupon.getItemIndex(),
                            selectedCouponDiscount, commByType,commValue, true, false, currentUserInfo);
                    // The item row is refreshed at once at the coupon's index, before saving; the
                    // whole list is refreshed again once the save succeeds.
                    ticketPresenter.refreshTicketItemList(selectedCoupon.getItemIndex());
                } else {
                    errorMessage = discountBl.addTicketDiscount(
                            tDocumentInfos, ticketParm,
                            selectedCouponDiscount, true, false, commByType, commValue, currentUserInfo);
                    // A non-empty message from the ticket discount is shown, and any rows the call
                    // still added are saved below all the same.
                    if (!TextUtils.isEmpty(errorMessage)) {
                        view.showMessage(
                                UiUtilities.DialogTitleType.MESSAGE,
                                null,
                                errorMessage);
                    }
                }

                //save state
                if (tDocumentInfos.size() > 0) {
                    // When the discount call produced no rows, nothing is saved and the screen is
                    // not refreshed.
                    TinyTask.perform(() -> saveCouponBatchNow(tDocumentInfos))
                            .whenDone(new IDoThis<Boolean>() {
                                @Override
                                public GifDialog getDialog() {
                                    return AsyncDialog.createDialog(context);
                                }

                                @Override
                                public void onSuccess(Boolean result) {
                                    // Refresh order: amount due first, then the whole item list
                                    // (-1), then a reload of the payment screen.
                                    paymentPresenter.refreshAmountDue();
                                    ticketPresenter.refreshTicketItemList(-1);
                                    ticketPresenter.reloadPaymentFragment();
                                }

                                @Override
                                public void onFail(Exception e) {
                                    view.showMessage(
                                        UiUtilities.DialogTitleType.ERROR,
                                        e.getStackTrace(),
                                        e.getMessage());
                                }
                            })
                        .go();
                }
            } else {
                //save state
                TinyTask.perform(() -> removeCouponsNow(selectedCouponDiscount, currentUserInfo))
                        .whenDone(new IDoThis<Integer>() {
                            @Override
                            public GifDialog getDialog() {
                                return AsyncDialog.createDialog(context);
                            }

                            @Override
                            public void onSuccess(Integer result) {
                                // -1 means there is no single item to refresh. Any other position
                                // is refreshed before the full list refresh that follows.
                                if (result != -1) {
                                    ticketPresenter.refreshTicketItemList(result);
                                }
                                paymentPresenter.refreshAmountDue();
                                ticketPresenter.refreshTicketItemList(-1);
                                ticketPresenter.reloadPaymentFragment();
                            }

                            @Override
                            public void onFail(Exception e) {
                                view.showMessage(
                                        UiUtilities.DialogTitleType.ERROR,
                                        e.getStackTrace(),
                                        e.getMessage());
                            }
                        })
                        .go();
            }
        } catch (Exception ex) {
            view.showMessage(
                    UiUtilities.DialogTitleType.ERROR,
                    ex.getStackTrace(),
                    ex.getMessage());
        }
    }
}
