/*
 * Shows one of several grid bottom-sheet menus, each built from a menu resource and a title
 * string, with this object as the listener. A tapped item is forwarded unchanged to the callback,
 * which tells the menus apart only by the MenuItem it receives. Showing and dismissing are
 * ignored, so closing a sheet without a choice produces no call. Every show method builds a new
 * sheet each time, and no state is kept between calls.
 */
package com.pelrirex.pos.ui.dialog;

import android.content.Context;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kennyc.bottomsheet.BottomSheet;
import com.kennyc.bottomsheet.BottomSheetListener;
import com.pelrirex.pos.R;

public class BsMenu implements BottomSheetListener {
    private final IBsDashboardMenuCallback callback;
    private final Context context;

    public BsMenu(Context context, IBsDashboardMenuCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSheetShown(@NonNull BottomSheet bottomSheet, @Nullable Object object) {

    }

    @Override
    public void onSheetItemSelected(@NonNull BottomSheet bottomSheet, MenuItem menuItem, @Nullable Object object) {
        // Items from every menu reach this same method, so the caller has to tell them apart by
        // the MenuItem alone.
        callback.onSelectedItem(menuItem);
    }

    @Override
    public void onSheetDismissed(@NonNull BottomSheet bottomSheet, @Nullable Object object, int i) {

    }


    public interface IBsDashboardMenuCallback {
        void onSelectedItem(MenuItem menuItem);
    }


    public void showDashboardMenu() {
        // object(null) attaches no tag, so the object argument the listener receives for these
        // sheets is null.
        new BottomSheet.Builder(context)
                .setSheet(R.menu.bs_daily_task_menu)
                .grid()
                .setTitle(R.string.c27)
                .setListener(this)
                .object(null)
                .show();
    }

    /**
     * Like every show method here, this one keeps no reference to the sheet it opens, so the sheet
     * cannot be closed from this class.
     */
    public void showTicketPaymentTicketMenu() {
        new BottomSheet.Builder(context)
                .setSheet(R.menu.bs_ticket_payment_ticket)
                .grid()
                .setTitle(R.string.c29)
                .setListener(this)
                .object(null)
                .show();
    }

    /**
     * dayView chooses between the day menu resource and the week-view menu resource; both sheets
     * share the same title.
     */
    public void showApptBookMenu(boolean dayView) {

        if (dayView) {
            new BottomSheet.Builder(context)
                    .setSheet(R.menu.bs_appt_book)
                    .grid()
                    .setTitle(R.string.c32)
                    .setListener(this)
                    .object(null)
                    .show();
        } else {
            new BottomSheet.Builder(context)
                    .setSheet(R.menu.bs_appt_book_week_view)
                    .grid()
                    .setTitle(R.string.c32)
                    .setListener(this)
                    .object(null)
                    .show();
        }
    }

    public void showApptStatusMenu() {
        new BottomSheet.Builder(context)
                .setSheet(R.menu.bs_appt_status)
                .grid()
                .setTitle(R.string.c34)
                .setListener(this)
                .object(null)
                .show();
    }

    public void showQueueMenu() {
        new BottomSheet.Builder(context)
                .setSheet(R.menu.bs_queue)
                .grid()
                .setTitle(R.string.c33)
                .setListener(this)
                .object(null)
                .show();
    }

    public void showManagerMenu() {
        new BottomSheet.Builder(context)
                .setSheet(R.menu.bs_manager_menu)
                .grid()
                .setTitle(R.string.c35)
                .setListener(this)
                .object(null)
                .show();
    }

    public void showPayrollTimeFrameMenu() {
        new BottomSheet.Builder(context)
                .setSheet(R.menu.bs_payroll_time_frame)
                .grid()
                .setTitle(R.string.c26)
                .setListener(this)
                .object(null)
                .show();
    }

    public void showCloseTicketMenu() {
        new BottomSheet.Builder(context)
                .setSheet(R.menu.bs_closed_ticket)
                .grid()
                .setTitle(R.string.c28)
                .setListener(this)
                .object(null)
                .show();
    }

    public void showWaitingListMenu() {
        new BottomSheet.Builder(context)
                .setSheet(R.menu.bs_waiting_list)
                .grid()
                .setTitle(R.string.c31)
                .setListener(this)
                .object(null)
                .show();
    }

    /**
     * Uses the same builder steps as the other menus. Only the menu resource and title differ, so
     * a new menu can follow this pattern.
     */
    public void showPromotionMenu() {
        new BottomSheet.Builder(context)
                .setSheet(R.menu.bs_promotion_menu)
                .grid()
                .setTitle(R.string.c165)
                .setListener(this)
                .object(null)
                .show();
    }

}
