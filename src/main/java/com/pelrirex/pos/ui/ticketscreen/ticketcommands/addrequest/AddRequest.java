/*
 * Adds and removes requests on the ticket items currently selected on the ticket screen, and keeps
 * the ticket totals, discount and tips in step with them. showRequestOptions is the entry point:
 * with no existing requests it opens the request panel in add mode, otherwise it lets the user
 * pick add or delete through onRequestClick. addRequest and removeRequest finish the flow from the
 * panel, change the item requests through TicketBl and TotalBl, then refresh the presenter and
 * close the panel. Every branch that opens the panel or removes requests first checks
 * RuleBl.isRequestAllow. Each public method catches its own exceptions and shows them as an error
 * dialog.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addrequest;

import android.content.Context;
import android.text.TextUtils;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.TotalBl;
import com.pelrirex.pos.model.RequestInfoBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.ui.dialog.DialogHelper;
import com.pelrirex.pos.ui.dialog.SelectItem;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketView;
import com.pelrirex.pos.util.UiUtilities;

import java.util.List;

import javax.inject.Inject;

public class AddRequest {
    @Inject
    public TicketBl ticketBl;
    @Inject
    public RuleBl ruleBl;
    @Inject
    public TotalBl totalBl;

    private final FastTicketView view;
    private final FastTicketPresenter ticketPresenter;
    private final Context context;
    private final TicketParm ticketParm;

    public AddRequest(FastTicketView view, FastTicketPresenter ticketPresenter, Context context, TicketParm ticketParm) {
        this.view = view;
        this.ticketPresenter = ticketPresenter;
        this.context = context;
        this.ticketParm = ticketParm;
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * Adds the same request to every selected item, moving each request's amount and tax into the
     * ticket total one item at a time.
     */
    private void addItemRequest(TicketParm ticketParm, String name, double amount, double quantity, List<Integer> indexes) {
        for (int index : indexes) {
            ticketBl.addRequest(ticketParm, name, amount, quantity, index);

            // Takes the last request of the item, which assumes ticketBl.addRequest appended the
            // new one at the end.
            int reqIndex = ticketParm.getTicketItems().get(index).getRequests().size() - 1;

            totalBl.calculateTotal(ticketParm, ticketParm.getTicketItems().get(index).getRequests().get(reqIndex).getTotalAmount(),
                    ticketParm.getTicketItems().get(index).getRequests().get(reqIndex).getTotalTax());
        }

        // Discount and tips depend on the new total, so they are recalculated once after all
        // items, using the tip-on-service, tip-on-service-package and tip-on-product settings.
        totalBl.recalculateTicketDiscount(ticketParm);
        totalBl.recalculateTips(ticketParm, ticketParm.getSettingData().getIsTipOnService(),
                ticketParm.getSettingData().getIsTipOnServicePackage(),
                ticketParm.getSettingData().getIsTipOnProduct());
    }

    /**
     * Callback for the add/delete choice dialog; the indexes and requests are the lists captured
     * when the dialog was opened.
     */
    private void onRequestClick(List selectedItemsIndexedList, List requests, SelectItem item) {
        try
        {
            //Predefined request
            if(item.getTag().equals("0")){
                // The option tagged "0" opens the panel with the add flag set to true.
                if (ruleBl.isRequestAllow(ticketParm, selectedItemsIndexedList, this.context)) {
                    view.loadRequestFragment(requests, true);
                }
                //Only delete request
            }else if(requests.size()==1){
                // With exactly one existing request there is nothing to choose, so it is removed
                // at once by its name and total amount.
                if (ruleBl.isRequestAllow(ticketParm, selectedItemsIndexedList, this.context)) {
                    removeRequest(((RequestInfoBaseModel)requests.get(0)).getName(),((RequestInfoBaseModel)requests.get(0)).getTotalAmount());
                }
                //Delete request is a list
            }else{
                // With several requests the panel opens with the flag set to false so the user can
                // pick which one to remove.
                if (ruleBl.isRequestAllow(ticketParm, selectedItemsIndexedList, this.context)) {
                    view.loadRequestFragment(requests, false);
                }
            }

        }catch (Exception exc)
        {
            this.view.showMessage(UiUtilities.DialogTitleType.ERROR, exc.getStackTrace(), exc.getMessage());
        }
    }

    /**
     * Removes from one item every request whose name and total amount both equal the given ones,
     * subtracting each from the ticket total, then rebuilds the item's rolled-up request figures.
     */
    private void removeItemRequest(TicketParm ticketParm, int index, String name, double amount) {
        //remove all similar request for item
        int removeCount = 0;
        // Each removal shifts later requests left, so i - removeCount is the live position; for
        // [A, B, A] removing A, positions 0, 0, 1 are checked and [B] remains.
        for (int i = 0; i - removeCount < ticketParm.getTicketItems().get(index).getRequests().size(); i++) {
            if (ticketParm.getTicketItems().get(index).getRequests().get(i - removeCount).getName().equals(name) && ticketParm.getTicketItems().get(index).getRequests().get(i - removeCount).getTotalAmount().equals(amount)) {

                totalBl.subtractTotal(ticketParm, ticketParm.getTicketItems().get(index).getRequests().get(i - removeCount).getTotalAmount(),
                        ticketParm.getTicketItems().get(index).getRequests().get(i - removeCount).getTotalTax());
                ticketParm.getTicketItems().get(index).getRequests().remove(i - removeCount);
                removeCount++;
            }
        }

        // The rolled-up amount and tax are recomputed from the remaining requests with the
        // settings' rounding digits rather than adjusted piece by piece.
        double totalRequestAmount = totalBl.getTotalItemRequest(ticketParm.getTicketItems().get(index).getRequests(),
                ticketParm.getSettingData().getRoundingDigits());

        double totalRequestTax = totalBl.getTotalItemRequestTax(ticketParm.getTicketItems().get(index).getRequests(),
                ticketParm.getSettingData().getRoundingDigits());

        ticketParm.getTicketItems().get(index).getItemNumbers().setRollUpItemRequestAmount(totalRequestAmount);
        ticketParm.getTicketItems().get(index).getItemNumbers().setRollUpItemRequestTax(totalRequestTax);

        // Done per item, so with several selected items discount and tips are recalculated once
        // for each.
        totalBl.recalculateTicketDiscount(ticketParm);
        totalBl.recalculateTips(ticketParm, ticketParm.getSettingData().getIsTipOnService(),
                ticketParm.getSettingData().getIsTipOnServicePackage(),
                ticketParm.getSettingData().getIsTipOnProduct());
    }

    public final void addRequest(RequestInfoBaseModel requestInfo) {
        try {
            // A blank name, or an empty selection below, does nothing: the panel stays open and no
            // error is shown.
            if (!TextUtils.isEmpty(requestInfo.getName())) {
                List<Integer> selectedIndexes = ticketBl.getSelectedItemIndexes(ticketParm);

                if (selectedIndexes.size() > 0) {
                    // Every added request has quantity 1.
                    addItemRequest(ticketParm, requestInfo.getName(), requestInfo.getAmount(), (double) 1, selectedIndexes);

                    ticketPresenter.refreshTicketTotal();
                    ticketPresenter.deSelectItems();
                    view.enableMainUi();
                    view.resetButtonText();
                    view.closeRequestFragment();
                }
            }
        } catch (Exception exc) {
            this.view.showMessage(UiUtilities.DialogTitleType.ERROR, exc.getStackTrace(), exc.getMessage());
        }
    }

    /**
     * Does nothing when no ticket items are selected.
     */
    public final void showRequestOptions() {
        try {
            List<Integer> selectedItemsIndexedList = ticketBl.getSelectedItemIndexes(ticketParm);

            if (selectedItemsIndexedList.size() > 0) {
                //Get requests of the selected items
                List requests = ruleBl.getRequestsForItems( ticketParm.getTicketItems(), selectedItemsIndexedList);


                // When the selected items have no requests there is nothing to delete, so the add
                // panel opens directly after the rule check.
                if(requests.size()==0)
                {
                    if (ruleBl.isRequestAllow(ticketParm, selectedItemsIndexedList, this.context)) {
                        view.loadRequestFragment(requests, true);
                    }
                }else{
                    //Let the user choose between adding and deleting a request
                    List<SelectItem> selectFrom = DialogHelper.getRequestOptions(this.context);

                    // The lambda keeps this selection and request list; a later delete in
                    // removeRequest reads the selection again from TicketBl.
                    view.showSelectList(this.context.getString(R.string.c149), selectFrom, item -> onRequestClick(selectedItemsIndexedList, requests, item));
                }
            }
        } catch (Exception exc) {
            this.view.showMessage(UiUtilities.DialogTitleType.ERROR, exc.getStackTrace(), exc.getMessage());
        }
    }
    /**
     * Removes every request with this name and amount from each selected item, then refreshes the
     * screen and clears the selection.
     */
    public final void removeRequest(String name, Double amount) {
        try {
            List<Integer> selectedItemsIndexedList = ticketBl.getSelectedItemIndexes(ticketParm);

            // With no selected items nothing changes and the panel stays open.
            if (selectedItemsIndexedList.size() > 0) {

                for (int i : selectedItemsIndexedList) {
                    removeItemRequest(ticketParm, i, name, amount);
                }


                ticketPresenter.refreshTicketTotal();
                // The list refresh starts from the last selected index, and items are deselected
                // only after both refreshes.
                ticketPresenter.refreshTicketItemList(selectedItemsIndexedList.get(selectedItemsIndexedList.size() - 1));
                ticketPresenter.deSelectItems();
                view.enableMainUi();
                view.resetButtonText();
                view.closeRequestFragment();
            }
        } catch (Exception exc) {
            this.view.showMessage(UiUtilities.DialogTitleType.ERROR, exc.getStackTrace(), exc.getMessage());
        }
    }

}
