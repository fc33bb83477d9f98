/*
 * Contract for building the dashboard navigation drawer as an ordered list of item groups from a
 * card machine type and feature flags.
 */
package com.pelrirex.pos.bl.navdrawer;

import android.content.Context;

import com.pelrirex.pos.model.EDCType;
import com.pelrirex.pos.ui.dashboardscreen.drawers.DrawerItemGroup;

import java.util.List;

public interface IBaseNavDrawerBl {
    List<DrawerItemGroup> getDashboardNavDrawerItems(Context context, EDCType cardMachineType,String ticketListFilter,boolean allowChangeStore, boolean allowTools, boolean hideSms);
}
