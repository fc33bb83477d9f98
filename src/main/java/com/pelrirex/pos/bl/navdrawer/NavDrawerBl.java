/*
 * Builds the content of the dashboard navigation drawer as a new ordered list of DrawerItemGroup
 * objects, each with a localized title, its child DrawerItem entries and an icon resource. Every
 * label comes from the supplied Context's resources, so the text follows the current locale. The
 * card machine type, the sale ticket filter, the change-store, tools and SMS flags, and the
 * application's server type switch optional entries on or off. The class keeps no state, so each
 * call rebuilds the whole list.
 */
package com.pelrirex.pos.bl.navdrawer;

import android.content.Context;
import android.text.TextUtils;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.EDCType;
import com.pelrirex.pos.ui.dashboardscreen.drawers.DrawerItem;
import com.pelrirex.pos.ui.dashboardscreen.drawers.DrawerItemGroup;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NavDrawerBl implements IBaseNavDrawerBl {

    /**
     * There are no dependencies, so the injectable constructor lets the generated factory create
     * instances directly.
     */
    @Inject
    public NavDrawerBl() {
    }

    /**
     * Groups come back in a fixed order: Setting, Purchase, Images, Sync, the register group,
     * Report, Kill App, and then Tool only when allowTools is true, so Tool is at index 7 or
     * absent. cardMachineType must not be null, because equals is called on it.
     */
    @Override
    public List<DrawerItemGroup> getDashboardNavDrawerItems(Context context, EDCType cardMachineType, String saleTicketListFilter, boolean allowChangeStore, boolean allowTools, boolean hideSms) {
        List<DrawerItemGroup> drawerItemGroups = new ArrayList<>();

        //SETTING
        List<DrawerItem> settingItems = new ArrayList<>();
        settingItems.add(new DrawerItem(context.getResources().getString(R.string.nd_setting_workstation_profile), R.drawable.workstation_profile));
        settingItems.add(new DrawerItem(context.getResources().getString(R.string.nd_setting_back_office), R.drawable.back_office));

        //TERMINAL
        if (cardMachineType.equals(EDCType.PAX)) {
            // Only a PAX card machine gets the Terminal entry, which sits between Back Office and
            // Theme.
            settingItems.add(new DrawerItem(context.getResources().getString(R.string.nd_setting_terminal), R.drawable.terminal));
        }

        settingItems.add(new DrawerItem(context.getResources().getString(R.string.nd_setting_theme), R.drawable.themes));
        // TextUtils.isEmpty is true for both null and an empty string, so either one hides the
        // Ticket Manager entry.
        if (!TextUtils.isEmpty(saleTicketListFilter)) {
            settingItems.add(new DrawerItem(context.getResources().getString(R.string.nd_setting_ticket_manager), R.drawable.remove_move));
        }

        settingItems.add(new DrawerItem(context.getResources().getString(R.string.nd_setting_drop_down_search), R.drawable.dropdown_search));
        if (allowChangeStore) {
            settingItems.add(new DrawerItem(context.getResources().getString(R.string.nd_setting_change_store), R.drawable.change_store));
        }
        settingItems.add(new DrawerItem(context.getResources().getString(R.string.nd_setting_clear_cache), R.drawable.clear_cache));
        // The Setting group has 5 fixed entries and up to 3 optional ones. For example, a PAX
        // machine with a non-empty filter and allowChangeStore true gives 8 items, while any other
        // machine with a null filter and the flag false gives 5.
        drawerItemGroups.add(new DrawerItemGroup(context.getResources().getString(R.string.nd_group_setting), settingItems, R.drawable.setting));

        //PURCHASING
        List<DrawerItem> purchasingItems = new ArrayList<>();
        purchasingItems.add(new DrawerItem(context.getResources().getString(R.string.nd_group_purchase_gift_cards), R.drawable.giftcard));
        // hideSms removes only the SMS entry; the Purchase group is still added with its gift card
        // entry.
        if (!hideSms) {
            purchasingItems.add(new DrawerItem(context.getResources().getString(R.string.nd_group_purchase_sms), R.drawable.sms));
        }
        drawerItemGroups.add(new DrawerItemGroup(context.getResources().getString(R.string.nd_group_purchase), purchasingItems, R.drawable.purchase));


        //DOWNLOAD
        List<DrawerItem> downloadItems = new ArrayList<>();
        downloadItems.add(new DrawerItem(context.getResources().getString(R.string.nd_download_logo_coupon), R.drawable.coupon));
        downloadItems.add(new DrawerItem(context.getResources().getString(R.string.nd_download_wall_paper), R.drawable.wall_paper));
        downloadItems.add(new DrawerItem(context.getResources().getString(R.string.nd_download_employee_pics), R.drawable.person_black));
        drawerItemGroups.add(new DrawerItemGroup(context.getResources().getString(R.string.nd_group_images), downloadItems, R.drawable.download));

        //SYNC
        List<DrawerItem> syncItems = new ArrayList<>();
        syncItems.add(new DrawerItem(context.getResources().getString(R.string.nd_sync_clock_in), R.drawable.sync_clock_in));
        syncItems.add(new DrawerItem(context.getResources().getString(R.string.nd_sync_nick_name), R.drawable.sync_employee));
        syncItems.add(new DrawerItem(context.getResources().getString(R.string.nd_sync_customer_info), R.drawable.sync_customer));
        drawerItemGroups.add(new DrawerItemGroup(context.getResources().getString(R.string.nd_group_sync), syncItems, R.drawable.sync));

        //REGISTER ZOMO
        List<DrawerItem> registerZomoItems = new ArrayList<>();
        // This group, and the Report and Kill App groups below, are added with empty item lists,
        // so they carry only a title and an icon.
        drawerItemGroups.add(new DrawerItemGroup(context.getResources().getString(R.string.nd_group_register_zomo), registerZomoItems, R.drawable.registerzomo));


        //REPORTING
        List<DrawerItem> reportingItems = new ArrayList<>();
        drawerItemGroups.add(new DrawerItemGroup(context.getResources().getString(R.string.nd_group_report), reportingItems, R.drawable.printer_black));


        //KILL APP
        List<DrawerItem> killAppItems = new ArrayList<>();
        drawerItemGroups.add(new DrawerItemGroup(context.getResources().getString(R.string.nd_group_kill_app), killAppItems, R.drawable.kill_app));

        //TOOL
        if (allowTools) {
            List<DrawerItem> toolItems = new ArrayList<>();
            // The delete-sale tool appears only when the server type equals qa, ignoring case;
            // otherwise the Tool group holds just the Admin and Device Info entries.
            if (POSApplication.POSApp.getServerType().equalsIgnoreCase("qa")) {
                toolItems.add(new DrawerItem(context.getResources().getString(R.string.nd_tool_delete_sale), R.drawable.delete_black));
            }

            toolItems.add(new DrawerItem(context.getResources().getString(R.string.nd_tool_admin), R.drawable.unlock));
            toolItems.add(new DrawerItem(context.getResources().getString(R.string.nd_tool_device_info), R.drawable.unlock));
            drawerItemGroups.add(new DrawerItemGroup(context.getResources().getString(R.string.nd_group_tool), toolItems, R.drawable.tools));
        }

        // The caller gets the mutable ArrayList built on this call, so changing it does not affect
        // later calls.
        return drawerItemGroups;
    }
}
