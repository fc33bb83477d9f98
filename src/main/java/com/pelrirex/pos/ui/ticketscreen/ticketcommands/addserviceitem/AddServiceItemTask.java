/*
 * Carries one batch save of ticket rows for AddServiceItem as an IReturnResult. AddServiceItem
 * builds it with the rows and a type code, and execute returns the Boolean from the save method
 * that the code selects.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addserviceitem;

import com.pelrirex.pos.asyncwrapper.IReturnResult;

import java.util.List;

public final class AddServiceItemTask implements IReturnResult {

    /**
     * AddServiceItem passes 0 from addRequestPriceItem and 1 from doAddServiceItem.
     */
    public final int type;
    public final AddServiceItem component;
    public final List ticketItemList;

    public AddServiceItemTask (AddServiceItem component, List ticketItemList, int type) {
        this.type=type;
        this.component=component;
        this.ticketItemList=ticketItemList;
    }

    @Override
    public final Object execute() {
        // 0 saves request-price items, any other type saves service items
        switch (this.type) {
            case 0: {
                return component.saveRequestPriceItems(ticketItemList);
            }
            default: {
                return component.saveServiceItems(ticketItemList);
            }
        }
    }
}
