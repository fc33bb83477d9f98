/*
 * Runs the ticket-level discount flow on the payment screen: it checks the DISCOUNT_TICKET
 * permission, chooses between adding and removing discounts, and saves the result. The two click
 * handlers check the current user and fall back to a password keypad, then pass the authorising
 * user on to applyDiscountTicket or applyGameDiscount. Those end either in a selection screen
 * loaded by the ticket presenter or in applyTicketDiscount. applyTicketDiscount gathers the
 * database changes into a JobCombo, saves them through a TinyTask and refreshes both presenters.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.discountticket;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.DiscountBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.model.CommissionByType;
import com.pelrirex.pos.model.DiscountBaseModel;
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.DiscountMethod;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.UserInfoBaseModel;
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

import javax.inject.Inject;

public class DiscountTicket {
    private final PaymentView view;
    private final PaymentPresenter paymentPresenter;

    /**
     * Typed as the payment presenter's callback; it loads the discount selection screen and
     * reloads the payment and item views after a save.
     */
    private final PaymentPresenter.CallBackListener ticketPresenter;
    private final Context context;
    /**
     * Supplies the current user, the ticket and its totals, and is handed to DiscountBl whenever a
     * discount is added or removed.
     */
    private final TicketParm ticketParm;


    /**
     * The three injected fields start out null and are filled by the inject call at the end of the
     * constructor.
     */
    @Inject
    public DBService dbService;
    @Inject
    public RuleBl ruleBl;
    @Inject
    public DiscountBl discountBl;


    public DiscountTicket(PaymentView view, PaymentPresenter paymentPresenter, PaymentPresenter.CallBackListener ticketPresenter, Context context, TicketParm ticketParm) {
        this.view=view;
        this.paymentPresenter=paymentPresenter;
        this.ticketPresenter=ticketPresenter;
        this.context=context;
        this.ticketParm=ticketParm;
        POSApplication.ServicesComponent.inject(this);
    }



    /**
     * Entry point for the ticket discount button. A user whose id holds DISCOUNT_TICKET goes
     * straight on. Otherwise a password keypad opens, and the employee found by that password
     * becomes the user logged with the discount. A rejected password or Cancel stops the flow
     * here.
     */
    public final void performDiscountTicketClick() {
        try {
            if (ruleBl.isFunctionAllowByUserId(ticketParm.getCurrentUserInfo().getId(), FunctionAccessConst.DISCOUNT_TICKET)) {
                applyDiscountTicket(ticketParm.getCurrentUserInfo());
            } else {
                view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                    @Override
                    public void onOkClicked(String pw) {
                        try {
                            if (ruleBl.isFunctionAllowByPassword(context, pw, FunctionAccessConst.DISCOUNT_TICKET)) {
                                // The user is looked up by the typed password, so the person who
                                // authorised the change is logged rather than the ticket's current
                                // user.
                                applyDiscountTicket(POSApplication.lookupWrapper.getLookUpEmployee().getUserInfoByPwd(pw));
                            }

                        } catch (Exception e) {
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                        }
                    }

                    @Override
                    public void onCancelClicked() { }
                });
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Same permission flow as performDiscountTicketClick, also guarded by DISCOUNT_TICKET. The
     * last step applies a single game discount of gameAmount with discountMethod instead of
     * offering a choice. The parameters are final so the anonymous keypad callback can capture
     * them.
     */
    public final void performGameDiscountClick(final double gameAmount, final DiscountMethod discountMethod, final CommissionByType commissionByType, final double commissionByTypeEmployeePct) {
        try {
            if (ruleBl.isFunctionAllowByUserId(ticketParm.getCurrentUserInfo().getId(), FunctionAccessConst.DISCOUNT_TICKET)) {
                applyGameDiscount(gameAmount,discountMethod,commissionByType,commissionByTypeEmployeePct,ticketParm.getCurrentUserInfo());
            } else {
                view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                    @Override
                    public void onOkClicked(String pw) {
                        try {
                            if (ruleBl.isFunctionAllowByPassword(context, pw, FunctionAccessConst.DISCOUNT_TICKET)) {
                                applyGameDiscount(gameAmount,discountMethod,commissionByType,commissionByTypeEmployeePct,POSApplication.lookupWrapper.getLookUpEmployee().getUserInfoByPwd(pw));
                            }
                        } catch (Exception e) {
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                        }
                    }

                    @Override
                    public void onCancelClicked() { }
                });
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }


    /**
     * Branches on two lists: the discounts the rules allow for the business date of the first
     * loaded business day, and the non-promotion discounts already on the ticket. For example, 3
     * allowed and 0 on the ticket opens the selection screen in add mode. 0 allowed and 2 on the
     * ticket goes to the remove path. 3 and 2 asks the user first. 0 and 0 does nothing.
     */
    private void applyDiscountTicket(UserInfoBaseModel logUserInfo) {
        try {
            // A ticket whose total is exactly 0 is skipped with no message.
            if (ticketParm.getTicketBaseModel().getTicketTotals().getTotal() != 0) {
                List<DiscountBaseModel> listAvailableDisc = ruleBl.getDiscountsForTicket(POSApplication.lookupWrapper.getLookUpDiscount().getDiscountBaseModels(),
                        POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0).getBusinessDate());

                // Promotions are filtered out, so only regular ticket discounts can reach the
                // remove path from here.
                List<DiscountInfoBaseModel> listTicketDiscount = RetroStream.getStream(ticketParm.getTicketBaseModel().getTicketDiscounts())
                        .filter(DiscountTicket::isNotPromotion)
                        .collect(Collectors.toList());

                if (listAvailableDisc.size() == 0) {
                    if (listTicketDiscount.size() != 0) {
                        doShowRemoveTicketDiscountFragment(listTicketDiscount, logUserInfo);
                    }
                } else {
                    if (listTicketDiscount.size() == 0) {
                        // load the select discount screen
                        ticketPresenter.loadSelectTicketDiscountFragment(listAvailableDisc, true, logUserInfo);
                    } else {
                        List<SelectItem> options = DialogHelper.getDiscountOptions(context);
                        view.showSelectList(context.getString(R.string.c150),
                                options, item -> onDiscountOptionSelected(this, listAvailableDisc, logUserInfo, listTicketDiscount, item));
                    }
                }
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    public static boolean isNotPromotion(DiscountInfoBaseModel model) {
        return !model.getIsPromotion();
    }

    /**
     * A tag equal to "0" reopens the selection screen in add mode with the allowed discounts. Any
     * other tag takes the remove path with the ticket's non-promotion discounts.
     */
    private static void onDiscountOptionSelected(DiscountTicket discountTicket, List<DiscountBaseModel> listAvailableDisc, UserInfoBaseModel logUserInfo, List<DiscountInfoBaseModel> listTicketDiscount, SelectItem item) {
        if (item.getTag().equals("0")) {
            discountTicket.ticketPresenter.loadSelectTicketDiscountFragment(listAvailableDisc, true, logUserInfo);
        } else {
            discountTicket.doShowRemoveTicketDiscountFragment(listTicketDiscount, logUserInfo);
        }
    }

    /**
     * Takes the open discount from the discount lookup and sets its name from a string resource,
     * its amount to gameAmount and its method. It then adds that discount with the given
     * commission settings. If there is no open discount nothing is applied. Errors here are only
     * printed, not shown in a dialog.
     */
    private void applyGameDiscount(double gameAmount,DiscountMethod discountMethod,CommissionByType commissionByType, double commissionByTypeEmployeePct,UserInfoBaseModel logUserInfo) {
        try {
            DiscountBaseModel discount= POSApplication.lookupWrapper.getLookUpDiscount().getOpenDiscount();
                if (discount != null) {
                    discount.setDiscountName(context.getString(R.string.l317));
                    discount.setAmount(gameAmount);
                    discount.setDiscountMethod(discountMethod);
                    applyTicketDiscount(discount,true, commissionByType,commissionByTypeEmployeePct,logUserInfo);
                }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Maps the ticket's discount records back to discount definitions, and nothing happens if none
     * match. Exactly 1 match is removed at once, with null commission and 0 percent because
     * removal does not read them. 2 or more open the selection screen in remove mode.
     */
    private void doShowRemoveTicketDiscountFragment(List<DiscountInfoBaseModel> listTicketDiscount, UserInfoBaseModel logUserInfo) {
        try {
            List<DiscountBaseModel> listRemoveDisc = ruleBl.getCurrentDiscountsForTicket(listTicketDiscount, POSApplication.lookupWrapper.getLookUpDiscount().getDiscountBaseModels());
            if (listRemoveDisc.size() > 0) {
                if (listRemoveDisc.size() == 1) {
                    // just remove the item and dont show the select combo
                    applyTicketDiscount(listRemoveDisc.get(0), false, null, 0, logUserInfo);
                } else {
                    ticketPresenter.loadSelectTicketDiscountFragment(listRemoveDisc, false, logUserInfo);
                }
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Collects all database changes in one JobCombo. When adding, DiscountBl fills a list of
     * objects to insert. If it returns a non-empty message, that message is shown and nothing is
     * queued. When removing, DiscountBl fills the JobCombo directly, using the discount's id.
     */
    public final void applyTicketDiscount(DiscountBaseModel discount, boolean isAdd, CommissionByType commissionByType, double commissionByTypeEmployeePct,UserInfoBaseModel logUserInfo) {
        try {
            JobCombo jobCombo = new JobCombo();
            if (isAdd) {
                List<Object> dbList = new ArrayList<>();
                String msg = discountBl.addTicketDiscount(dbList, ticketParm, discount, false, false, commissionByType, commissionByTypeEmployeePct,logUserInfo);

                if (TextUtils.isEmpty(msg)) {
                    for (Object object : dbList) jobCombo.getAddObjects().add(object);
                } else {
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, msg);
                }
            } else {
                discountBl.removeTicketDiscount(jobCombo, ticketParm, discount.getId(),logUserInfo);
            }

            // Saving and refreshing run only when something was queued. On success the amount due,
            // game discount display, payment fragment and ticket item list are refreshed in that
            // order.
            if (jobCombo.getAddObjects().size() > 0 || jobCombo.getRemoveObjects().size() > 0) {
                TinyTask.perform(() -> saveJobCombo(jobCombo)).whenDone(new IDoThis<Boolean>() {
                    @Override
                    public GifDialog getDialog() {
                        return AsyncDialog.createDialog(context);
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        paymentPresenter.refreshAmountDue();
                        paymentPresenter.showGameDiscount();
                        ticketPresenter.reloadPaymentFragment();
                        ticketPresenter.refreshTicketItemList(-1);
                    }

                    @Override
                    public void onFail(Exception e) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                    }
                }).go();
            }

        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Sends the whole JobCombo in one batch call with the lookup wrapper's channel and the
     * application uid, and returns true whenever the call does not throw.
     */
    public Boolean saveJobCombo(JobCombo jobCombo) {
        dbService.saveBatchComboAsync(jobCombo,POSApplication.lookupWrapper.getChannel(),POSApplication.POSApp.getUid(),true);
        return true;
    }
}
