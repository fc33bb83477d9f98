/*
 * Runs the change-price command on the ticket screen in two stages. requestChangePrice checks the
 * selection and permissions, then opens the price entry fragment. applyNewPrice is reached later
 * with the entered value: it updates the selected ticket items, resets the screen and persists any
 * models the business layer collected. Both stages read the same TicketParm and ask TicketBl for
 * the selected item indexes each time, so the selection must still be in place when the new price
 * is applied. Failures in either stage are shown through the view's error message rather than
 * thrown.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.changeprice;

import android.content.Context;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.ChangePriceQtyParm;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketView;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ChangePrice {

    @Inject
    public DBService dbService;

    @Inject
    public TicketBl ticketBl;

    @Inject
    public RuleBl ruleBl;

    /**
     * Shared ticket state read by both stages: the items, the header with its return flag and the
     * current user.
     */
    private final TicketParm ticketParm;
    private final FastTicketPresenter ticketPresenter;
    private final FastTicketView view;
    private final Context context;

    public ChangePrice(FastTicketView view,FastTicketPresenter ticketPresenter, Context context, TicketParm ticketParm) {
        this.view = view;
        this.ticketPresenter = ticketPresenter;
        this.context = context;
        this.ticketParm = ticketParm;

        // Fills the three @Inject fields; every method below dereferences them, so this must run
        // before any other use of the instance.
        POSApplication.ServicesComponent.inject(this);
    }

    // runs in the background task started by applyNewPrice
    public Boolean saveBatch(List modelList) {
        // Channel and uid come from application-wide singletons; the true returned below is not
        // inspected by applyNewPrice's onSuccess.
        dbService.saveBatchAsync(
                modelList,
                POSApplication.lookupWrapper.getChannel(),
                POSApplication.POSApp.getUid());
        return true;
    }

    /**
     * Applies newPrice to every selected item through TicketBl.changePrice and attributes the
     * change to logUserInfo, the user resolved in the request stage. When no item is selected,
     * none of the steps run, including enableMainUi and closing the entry fragment.
     */
    public final void applyNewPrice(double newPrice, UserInfoBaseModel logUserInfo)
    {
        try {
            List<Integer> selectedItemsIndex = ticketBl.getSelectedItemIndexes(ticketParm);

            if (selectedItemsIndex.size() > 0) {
                // changePrice fills this list with models to persist; it starts empty so that a
                // change collecting nothing skips the background save.
                ArrayList<Object> toDeleteModelList = new ArrayList<>();

                ticketBl.changePrice(
                        toDeleteModelList,
                        ticketParm,
                        newPrice,
                        selectedItemsIndex,
                        logUserInfo
                );

                // enable main ui
                view.enableMainUi();

                // Restores the screen in order: buttons reset, entry fragment closed, selection
                // cleared, then the item list and total redrawn from the updated ticketParm.
                view.resetButtonText();

                view.closeChangePriceQtyFragment();

                // deselect ticket list
                ticketPresenter.deSelectItems();

                // Passes the index of the last ticket item, e.g. 5 for a ticket holding six items.
                ticketPresenter.refreshTicketItemList(ticketParm.getTicketItems().size()-1);

                // refresh ticket total
                ticketPresenter.refreshTicketTotal();

                // save batch
                if ( toDeleteModelList.size() > 0) {
                    // The save runs in a background task after the screen is already updated, so
                    // the new price shows even if persisting fails later; that failure reaches the
                    // user through onFail.
                    TinyTask.perform(() -> saveBatch(toDeleteModelList))
                            .whenDone(new IDoThis<Boolean>() {
                                @Override
                                public void onSuccess(Boolean result) {}
                                @Override
                                public void onFail(Exception exception) {
                                    view.showMessage(UiUtilities.DialogTitleType.ERROR, exception.getStackTrace(), exception.getMessage());
                                }
                                @Override
                                public GifDialog getDialog() {
                                    return null;
                                }
                            }).go();
                }
            }
        }
        catch (Exception ex) {
            // An exception from the business layer or the view ends the method here, so the UI
            // reset steps after the failing call do not run.
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(),ex.getMessage());
        }
    }


    /**
     * Entry point used by ChangePriceCmd; acts only when at least one item is selected. Permission
     * comes from the signed-in user or, failing that, from a password entered on the keypad.
     */
    public final void requestChangePrice()
    {
        try {
            List<Integer> selectedItemsIndex = ticketBl.getSelectedItemIndexes(ticketParm);
            if (selectedItemsIndex.size() > 0) {

                // set current item price in the text box field
                final double currentItemPrice;

                // One selection prefills the pad with that item's amount; several prefill 0.0,
                // e.g. two selected items open the pad at 0.0. The value is final so the password
                // callback below can capture it.
                if (selectedItemsIndex.size() == 1) {
                    TicketItemBaseModel tmpItem = ticketParm.getTicketItems().get(selectedItemsIndex.get(0));
                    currentItemPrice = tmpItem.getItemNumbers().getAmount().doubleValue();
                } else {
                    currentItemPrice = 0.0;
                }

                // modifier not allow change price
                if (this.ruleBl.isAllowChangePrice(ticketParm, selectedItemsIndex, context )) {
                    // is function allow to current user log
                    if (this.ruleBl.isFunctionAllowByUserId(ticketParm.getCurrentUserInfo().getId(), FunctionAccessConst.CHANGE_PRICE)) {

                        // The user passed here travels with the fragment and comes back as
                        // logUserInfo in applyNewPrice.
                        view.loadChangePriceQtyFragment(
                                ticketParm.getTicketBaseModel().getIsReturn(),
                                ChangePriceQtyParm.UseType.CHANGE_PRICE,
                                KeyPadType.DECIMAL,
                                currentItemPrice,
                                ticketParm.getCurrentUserInfo() // log user
                        );

                    } else {
                        // request password
                        view.showKeypadPassword(
                                KeyPadType.PASSWORD,
                                0.0,
                                "Password",
                                true,
                                new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                                    // Cancelling does nothing, leaving the ticket and its
                                    // selection as they were.
                                    @Override
                                    public void onCancelClicked() {
                                    }

                                    // A pin that grants CHANGE_PRICE opens the same fragment, but
                                    // the change is logged to the employee found by that pin, not
                                    // the signed-in user. A pin that does not grant it produces no
                                    // action here.
                                    @Override
                                    public void onOkClicked(String pin) {
                                        // This runs later from the dialog, outside the outer try,
                                        // so it needs its own error handling.
                                        try {
                                            if (ruleBl.isFunctionAllowByPassword(context, pin, FunctionAccessConst.CHANGE_PRICE)) {
                                                view.loadChangePriceQtyFragment(
                                                        ticketParm.getTicketBaseModel().getIsReturn(),
                                                        ChangePriceQtyParm.UseType.CHANGE_PRICE,
                                                        KeyPadType.DECIMAL,
                                                        currentItemPrice,
                                                        POSApplication.lookupWrapper.getLookUpEmployee().getUserInfoByPwd(pin)  // log user
                                                );
                                            }
                                        } catch (Exception ex) {
                                            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(),ex.getMessage());
                                        }
                                    }
                                });
                    }
                }
            }
        }
        catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(),ex.getMessage());
        }
    }
}
