/*
 * Adds, changes and removes waiting-list items held in the shared TicketParm, then tells the
 * WaitTicketView which row to refresh. The item list is read from ticketParm on every call rather
 * than cached, so changes made by WaitingListBl are seen at once. The indexes returned by
 * getSelectedWaitItemIndexes drive the behaviour. saveWaitItem changes each of those items, or
 * adds one new item when there are none. removeWaitItem deletes the given position together with
 * those indexes. After a change or a removal, the flag on the found items is cleared.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.waitinglist;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.foh.WaitingListBl;
import com.pelrirex.pos.model.CategoryBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.WaitingListItemBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.ui.fixticket.adapter.TicketItemCollector;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.ModelComparator;
import com.pelrirex.pos.ui.ticketscreen.WaitTicketView;
import com.pelrirex.pos.util.UiUtilities;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class WaitItem {
    @Inject
    public WaitingListBl waitingListBl;
    private final WaitTicketView view;
    private final TicketParm ticketParm;


    public WaitItem(WaitTicketView view, TicketParm ticketParm) {
    this.view = view;
    this.ticketParm = ticketParm;
    // Fills waitingListBl through the application's injection component; saveWaitItem depends on
    // it being set here.
    POSApplication.ServicesComponent.inject(this);
    }

    /**
     * Casts the element at index to WaitingListItemBaseModel and returns its selected flag; an
     * index out of range or an element of another type throws.
     */
    public static boolean isSelected(int index, List list) {
        return isWaitItemSelected(list, index);
    }

    private void deSelectWaitItems() {
        try {
           // Any exception here is shown to the user as an error dialog and not rethrown.
           List<Integer> indexes = getSelectedWaitItemIndexes(ticketParm.getWaitingListBaseModel().getWaitingListItems());
            if (indexes.size() > 0) {
                for (int index : indexes) {
                    ticketParm.getWaitingListBaseModel().getWaitingListItems().get(index).setIsSelected(Boolean.FALSE);
                }
                // Refreshes at the last row; indexes come from positions 0 to size-1, so a
                // non-empty result means the list is non-empty and this is never -1.
                view.refreshWaitItemList(ticketParm.getWaitingListBaseModel().getWaitingListItems().size()-1);
            }
        } catch (Exception e) {
           view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    private List<Integer> getSelectedWaitItemIndexes(List<WaitingListItemBaseModel> waitingListItems) {
       // Tests each position from 0 to size-1 with the TicketItemCollector filter and boxes the
       // passing ones into a list; an empty item list gives an empty result.
       return IntStream.range(0, waitingListItems.size()).filter(new TicketItemCollector(waitingListItems, 5)).boxed().collect(Collectors.toList());
    }

    private static boolean isWaitItemSelected(List list, int position) {
        return ((WaitingListItemBaseModel)list.get(position)).getIsSelected();
    }

    public final void saveWaitItem(CategoryBaseModel category, UserInfoBaseModel userInfoRec) {
        List<Integer> indexes = getSelectedWaitItemIndexes(ticketParm.getWaitingListBaseModel().getWaitingListItems());
        // With found items, each is changed in place using the category's turn value, id and name;
        // with none, one new item is added.
        if (indexes.size() > 0) {
            for(int index : indexes){
                waitingListBl.changeWaitItem(ticketParm, index, category.getTurnValue(), category.getId(), category.getCategoryName(), userInfoRec);
            }
           // Refreshes the first changed row before deSelectWaitItems, which does its own refresh
           // at the last row.
           view.refreshWaitItemList(indexes.get(0));
            deSelectWaitItems();
        } else {
            waitingListBl.addWaitItem(ticketParm, category.getTurnValue(), category.getId(), category.getCategoryName(), userInfoRec);
            // Refreshes the last row of the list after the add.
            view.refreshWaitItemList(ticketParm.getWaitingListBaseModel().getWaitingListItems().size()-1);
        }
    }

    public final void removeWaitItem(int position) {
        List<Integer> indexes = getSelectedWaitItemIndexes(ticketParm.getWaitingListBaseModel().getWaitingListItems());
        // The position joins the found indexes only if absent, so it is never removed twice; the
        // list is then re-sorted with ModelComparator.
        if(!indexes.contains(position)) {
            indexes.add(position);
            Collections.sort(indexes, new ModelComparator(28));
        }
        if (indexes.size() > 0) {
            // Counts removals so far, because each removal shifts later items left by one.
            // Example: indexes 1 and 3 remove position 1, then position 3-1=2, which held the
            // former item 3. This matches only for ascending indexes.
            int index = 0;
            for(int i : indexes){
                // An index whose shifted position falls past the end is skipped and does not raise
                // the count.
                if(ticketParm.getWaitingListBaseModel().getWaitingListItems().size() >= i - index +1) {
                    ticketParm.getWaitingListBaseModel().getWaitingListItems().remove(i - index);
                    index++;
                }
            }
            // Refreshes the row just before the first index; when that index is 0, the value
            // passed is -1.
            view.refreshWaitItemList(indexes.get(0) - 1);
            deSelectWaitItems();
        }
    }
}
