/*
 * Switches a ticket between taxed and tax-exempt and reprices it. onTaxClick checks whether the
 * current user may use the add/remove tax and tips function. If not, it asks for a password and
 * checks that instead. Either way a tax option list is shown, and the choice goes to addRemoveTax.
 * That method walks every ticket item with its discounts and requests, takes each old amount out
 * of the ticket totals through TotalBl, recomputes the tax and adds the result back, then
 * recalculates the ticket discount and tips. Afterwards the item list and total are refreshed and
 * an activity log entry is saved on a background task.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addtax;

import android.content.Context;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketItemBl;
import com.pelrirex.pos.bl.foh.TotalBl;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.RequestInfoBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.dto.DiscountDto;
import com.pelrirex.pos.model.dto.PriceDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.dialog.DialogHelper;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.ui.dialog.SelectItem;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketView;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Holds the screen collaborators and the ticket it acts on, so repeated tax toggles all work on
 * the same TicketParm.
 */
public class AddTax {
    public AddTax(FastTicketView view, FastTicketPresenter ticketPresenter, Context context, TicketParm ticketParm) {
        this.view = view;
        this.ticketPresenter = ticketPresenter;
        this.context = context;
        this.ticketParm = ticketParm;
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * Set by the services component during construction rather than from constructor arguments;
     * the fields are non-private so the member injector can assign them directly.
     */
    @Inject
    public DBService dbService;
    @Inject
    public RuleBl ruleBl;
    @Inject
    public LogBl logBl;
    @Inject
    public TotalBl totalBl;
    @Inject
    public TicketItemBl ticketItemBl;


    /**
     * Applies isTaxExempt to the ticket and recomputes tax for every item, item discount and item
     * request. The ticket totals stay consistent because each part's old amount and tax are
     * subtracted before it changes, and the new values are added back afterwards. For example, an
     * item whose total tax is 0.80 is subtracted with 0.80, set to 0 when exempt and added back
     * with 0, so the ticket tax falls by 0.80.
     */
    private void addRemoveTax(TicketParm ticketParm, boolean isTaxExempt) {

        ticketParm.getTicketBaseModel().setIsTaxExempt(isTaxExempt);
        for (TicketItemBaseModel item : ticketParm.getTicketItems()) {


            // Removes the item's current amount and total tax from the ticket; this must read the
            // old totalTax, so it has to run before the tax is reset below.
            totalBl.subtractTotal(ticketParm, FohHelper.getItemTotalAmount(item), item.getItemNumbers().getTotalTax());
            ticketParm.getTicketBaseModel().setIsTaxExempt(isTaxExempt);

            // Exempt tickets get a per-unit tax of zero; otherwise TicketItemBl recomputes it from
            // the item's taxable flag, tax rate and amount.
            if (ticketParm.getTicketBaseModel().getIsTaxExempt()) {
                item.getItemNumbers().setTax(0.0);
            } else {

                item.getItemNumbers().setTax(ticketItemBl.getItemTax(item.getIsTaxable(), item.getItemNumbers().getTaxRate(), item.getItemNumbers().getAmount()));

            }

            // Rounds the per-unit tax times the item quantity using the ticket's settings; both
            // the rounded total and the rounding difference are kept on the item.
            PriceDto priceDto = FohHelper.roundTicketAmount(ticketParm, item.getItemNumbers().getTax(), FohHelper.getItemQty(item));

            item.getItemNumbers().setTotalTax(priceDto.getTotalAmount());
            item.getItemNumbers().setRoundTaxDiff(priceDto.getRoundAmountDiff());

            // Adds the item back into the ticket totals with its new tax.
            totalBl.calculateTotal(ticketParm,
                    FohHelper.getItemTotalAmount(item), item.getItemNumbers().getTotalTax());

            if (item.getItemDiscounts().size() > 0) {
                for (DiscountInfoBaseModel discount : item.getItemDiscounts()) {


                    // Each discount follows the same subtract, recompute, add sequence. TotalBl
                    // derives its tax from the item's rate, amount and quantity and from the
                    // discount's setup amount, method and tax option. Only the discount's tax
                    // fields are rewritten; its amount is kept.
                    totalBl.subtractTotal(ticketParm,
                            discount.getTotalAmount(), discount.getTotalTax());
                    DiscountDto discountDto = totalBl.calculateItemDiscountAndTax(ticketParm.getTicketBaseModel().getIsTaxExempt(),
                            item.getItemNumbers().getTaxRate(), item.getItemNumbers().getAmount(), 1.0
                            , FohHelper.getItemQty(item),
                            discount.getSetupAmount(), discount.getDiscountMethod(), discount.getTaxOption()
                            , ticketParm.getSettingData().getRoundingDigits());

                    discount.setTax(discountDto.getTax());
                    discount.setTotalTax(discountDto.getTotalTax());
                    discount.setRoundTaxDiff(discountDto.getRoundTaxDiff());

                    totalBl.calculateTotal(ticketParm, discount.getTotalAmount(), discount.getTotalTax());


                }

                // Roll-ups are summed after the loop so they include every discount's new tax,
                // rounded to the ticket's rounding digits.
                double totalItemDiscount = totalBl.getTotalItemDiscount(item.getItemDiscounts(), ticketParm.getSettingData().getRoundingDigits());
                double totalItemDiscountTax = totalBl.getTotalItemDiscountTax(item.getItemDiscounts(), ticketParm.getSettingData().getRoundingDigits());

                item.getItemNumbers().setRollUpItemDiscountAmount(totalItemDiscount);
                item.getItemNumbers().setRollUpItemDiscountTax(totalItemDiscountTax);

            }

            if (item.getRequests().size() > 0) {
                for (RequestInfoBaseModel request : item.getRequests()) {

                    // Requests use the same subtract, recompute, add sequence as items and
                    // discounts.
                    totalBl.subtractTotal(ticketParm,
                            request.getTotalAmount(), request.getTotalTax());

                    if (ticketParm.getTicketBaseModel().getIsTaxExempt()) {
                        request.setTax(0);
                    } else {

                        // Request tax is the item's rate taken as a percentage of the request
                        // amount. For example, rate 8.25 on amount 20.0 gives 8.25 / 100 × 20.0 =
                        // 1.65 per unit, which is then rounded with the request quantity.
                        double requestAmount = request.getAmount();
                        double tax = item.getItemNumbers().getTaxRate() / 100 * requestAmount;
                        request.setTax(tax);


                    }

                    PriceDto priceDto2 = FohHelper.roundTicketAmount(ticketParm, request.getTax(), request.getQty());
                    request.setTotalTax(priceDto2.getTotalAmount());
                    request.setRoundTaxDiff(priceDto2.getRoundAmountDiff());

                    totalBl.calculateTotal(ticketParm, request.getTotalAmount(), request.getTotalTax());


                }

                // Like the discount roll-ups, these sums run after the loop so they reflect each
                // request's new tax.
                double totalItemRequest = totalBl.getTotalItemRequest(item.getRequests(), ticketParm.getSettingData().getRoundingDigits());
                double totalItemRequestTax = totalBl.getTotalItemRequestTax(item.getRequests(), ticketParm.getSettingData().getRoundingDigits());

                item.getItemNumbers().setRollUpItemRequestAmount(totalItemRequest);
                item.getItemNumbers().setRollUpItemRequestTax(totalItemRequestTax);

            }

        }
        // Ticket-level discount and tips depend on the item totals, so they are recomputed only
        // after every item has been repriced. The settings flags choose whether services, service
        // packages and products count toward the tips.
        totalBl.recalculateTicketDiscount(ticketParm);
        totalBl.recalculateTips(ticketParm, ticketParm.getSettingData().getIsTipOnService(), ticketParm.getSettingData().getIsTipOnServicePackage(), ticketParm.getSettingData().getIsTipOnProduct());


    }

    /**
     * Entry point from the ticket command. Users with the add/remove tax and tips right go
     * straight to the option list; others must enter a password whose owner has that right.
     * Exceptions while checking or showing dialogs are shown as error messages rather than thrown.
     */
    public final void onTaxClick() {
        try {
            boolean flag = ruleBl.isFunctionAllowByUserId(ticketParm.getCurrentUserInfo().getId(), FunctionAccessConst.ADD_REMOVE_TAX_TIPS);
            if (flag) {
                List<SelectItem> selectItemList = DialogHelper.getTaxOptions(context);
                view.showSelectList("Tax", selectItemList, this::onTaxItemSelected);

            } else {
                // Cancelling the password dialog does nothing, leaving the ticket unchanged.
                view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                    @Override
                    public void onCancelClicked() {

                    }

                    @Override
                    public void onOkClicked(String pwd) {
                        try {


                            // Authorises by the entered password instead of the current user; a
                            // refused password closes with no list and no message.
                            boolean flag = ruleBl.isFunctionAllowByPassword(context, pwd, FunctionAccessConst.ADD_REMOVE_TAX_TIPS);
                            if (flag) {
                                List<SelectItem> selectItemList = DialogHelper.getTaxOptions(context);
                                view.showSelectList("Tax", selectItemList,
                                        (item) -> {
                                            try {
                                                ArrayList logs = new ArrayList<>();
                                                // Tag "0" adds tax, turning exemption off; any other
                                                // tag removes tax, turning exemption on.
                                                if (item.getTag().equals("0"))//Add
                                                {
                                                    addRemoveTax(ticketParm, false);

                                                    // The log names the employee matched by the entered
                                                    // password, not the logged-in user, so the entry
                                                    // records who authorised the change.
                                                    logs.add(logBl.createActivityLog(ActivityLogAction.ADD_TAX,
                                                            ticketParm.getBusinessDate(),
                                                            ticketParm.getTicketBaseModel().getId(),
                                                            ticketParm.getTicketBaseModel().getTicketNum().intValue(),
                                                            POSApplication.lookupWrapper.getLookUpEmployee().getUserInfoByPwd(pwd),
                                                            String.format("Add tax to ticket #%s", ticketParm.getTicketBaseModel().getTicketNum())));
                                                } else {
                                                    addRemoveTax(ticketParm, true);
                                                    logs.add(logBl.createActivityLog(ActivityLogAction.REMOVE_TAX, ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(), ticketParm.getTicketBaseModel().getTicketNum().intValue(), POSApplication.lookupWrapper.getLookUpEmployee().getUserInfoByPwd(pwd), String.format("Remove tax to ticket #%s", ticketParm.getTicketBaseModel().getTicketNum())));
                                                }


                                                // Refreshes the item list at the last item's index
                                                // and then the totals, so the screen shows the
                                                // repriced amounts.
                                                ticketPresenter.refreshTicketItemList(ticketParm.getTicketItems().size() - 1);
                                                ticketPresenter.refreshTicketTotal();


                                                if (logs.size() > 0) {
                                                    // The log is saved on a background task, and only a
                                                    // failure reaches the user, as an error message. The
                                                    // tax change is already applied to the ticket by
                                                    // then, so a failed save leaves it in place.
                                                    TinyTask.perform(() -> {
                                                        dbService.saveBatchAsync(logs, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());

                                                        return true;
                                                    }).whenDone(new IDoThis<Boolean>() {
                                                        @Override
                                                        public GifDialog getDialog() {
                                                            return null;
                                                        }

                                                        @Override
                                                        public void onSuccess(Boolean data) {

                                                        }

                                                        @Override
                                                        public void onFail(Exception ex) {
                                                            view.showMessage(UiUtilities.DialogTitleType.ERROR,
                                                                    ex.getStackTrace(),
                                                                    ex.getMessage());

                                                        }
                                                    }).go();
                                                }

                                            } catch (Exception ex) {
                                                view.showMessage(UiUtilities.DialogTitleType.MESSAGE,
                                                        null,
                                                        ex.getMessage());
                                            }
                                        });
                            }


                        } catch (Exception ex) {
                            view.showMessage(UiUtilities.DialogTitleType.ERROR,
                                    ex.getStackTrace(),
                                    ex.getMessage());
                        }
                    }
                });

            }

        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR,
                    ex.getStackTrace(),
                    ex.getMessage());
        }
    }

    /**
     * Applies the chosen option for a user who already passed the permission check, and logs the
     * change under the current user. Errors from repricing or logging are shown as a plain
     * message.
     */
    private void onTaxItemSelected(SelectItem item) {
        try {
            ArrayList logs = new ArrayList<>();
            // Tag "0" means add tax, so the ticket stops being exempt; any other tag makes it
            // exempt.
            if (item.getTag().equals("0"))//Add
            {
                addRemoveTax(ticketParm, false);

                logs.add(logBl.createActivityLog(ActivityLogAction.ADD_TAX, ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(), ticketParm.getTicketBaseModel().getTicketNum().intValue(), ticketParm.getCurrentUserInfo(), String.format("Add tax to ticket #%s", ticketParm.getTicketBaseModel().getTicketNum())));
            } else {
                addRemoveTax(ticketParm, true);
                logs.add(logBl.createActivityLog(ActivityLogAction.REMOVE_TAX, ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(), ticketParm.getTicketBaseModel().getTicketNum().intValue(), ticketParm.getCurrentUserInfo(), String.format("Remove tax from ticket #%s", ticketParm.getTicketBaseModel().getTicketNum())));
            }


            ticketPresenter.refreshTicketItemList(ticketParm.getTicketItems().size() - 1);
            ticketPresenter.refreshTicketTotal();


            if (logs.size() > 0) {
                // Saves the log entry on a background task; success needs no action, and a failure
                // is shown as an error.
                TinyTask.perform(() -> {
                    dbService.saveBatchAsync(logs, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());

                    return true;
                }).whenDone(new IDoThis<Boolean>() {
                    @Override
                    public GifDialog getDialog() {
                        return null;
                    }

                    @Override
                    public void onSuccess(Boolean data) {

                    }

                    @Override
                    public void onFail(Exception ex) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR,
                                ex.getStackTrace(),
                                ex.getMessage());

                    }
                }).go();
            }

        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE,
                    null,
                    ex.getMessage());
        }
    }

    /**
     * Lets code holding an AddTax run the private handler directly, without the permission check
     * that onTaxClick performs.
     */
    public static void onTaxItemSelected(AddTax a, SelectItem item) {
        a.onTaxItemSelected(item);
    }

    /**
     * Screen, presenter, context and ticket are fixed at construction; every tax change acts on
     * this same TicketParm.
     */
    private final FastTicketView view;
    private final FastTicketPresenter ticketPresenter;
    private final Context context;
    private final TicketParm ticketParm;


}
