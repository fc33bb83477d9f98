/*
 * Lookup tables that turn a ServiceStatus or MenuItemType constant into a small case number
 * starting at 1, with 0 for any slot left unmapped. Each array is as long as its enum's values(),
 * and the static block fills fixed slots.
 */
package com.pelrirex.pos.ui.ticketscreen.adapter;

import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.ServiceStatus;

public class TicketListItemSwitchMaps {
    public static final int[] serviceStatusSwitchMap = new int[ServiceStatus.values().length];
    public static final int[] menuItemTypeSwitchMap;

    static {
        try {
            ServiceStatus status = ServiceStatus.WAIT;
            // The constant is touched first so that, if it is missing at runtime, the
            // NoSuchFieldError skips only this slot, which stays 0.
            serviceStatusSwitchMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ServiceStatus status = ServiceStatus.IN_SERVICE;
            serviceStatusSwitchMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ServiceStatus status = ServiceStatus.DONE;
            serviceStatusSwitchMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        menuItemTypeSwitchMap = new int[MenuItemType.values().length];
        try {
            MenuItemType type = MenuItemType.SERVICE_PACKAGE_ITEM;
            // Slots are written by fixed index rather than through ordinal(). For example, slot 7
            // gets case 1, so the tables match only while the enums keep their current order.
            menuItemTypeSwitchMap[7] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MenuItemType type = MenuItemType.PRE_PAID_PACKAGE_ITEM;
            menuItemTypeSwitchMap[5] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            MenuItemType type = MenuItemType.GIFT_CARD;
            menuItemTypeSwitchMap[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            MenuItemType type = MenuItemType.MEMBERSHIP;
            menuItemTypeSwitchMap[8] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
