/*
 * Presents the dashboard tabs. On creation it registers itself with the dashboard presenter. When
 * a view is attached, it sends four tab titles, read from string resources in a fixed order, along
 * with the stored width. Each tab selection from the view is remembered and passed on to the
 * dashboard presenter through the CallBackListener interface.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.tabs;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;

import java.util.ArrayList;

import net.grandcentrix.thirtyinch.TiView;

public class TabsPresenter extends PFTiPresenter {

    private TabsView view;

    private CallBackListener dashboardPresenter;
    private Context context;
    private int mSelectedTab;

    private final int rightSideWidth;

    //--------------------------------------------------------------------------------
    public static int TAB_SERVICE = 0;
    /**
     * Together with TAB_SERVICE, these match the order getTabs adds titles and the pages
     * TabAdapter returns: 1 is the waiting list, 2 closed tickets and 3 turn details.
     */
    public static int TAB_WAITING_LIST = 1;
    public static int TAB_CLOSED_TICKET = 2;
    public static int TAB_TURN_DETAILS = 3;

    //--------------------------------------------------------------------------------
    public TabsPresenter(DashboardPresenter dashboardPresenter, Context context, int rightSideWidth) {
        this.rightSideWidth = rightSideWidth;
        // An exception from any step stops the remaining assignments and is only printed, so
        // construction still completes.
        try {
            // setting listener
            dashboardPresenter.setTabPresenter(this);

            this.dashboardPresenter = dashboardPresenter;
            this.context = context;
            POSApplication.ServicesComponent.inject(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //--------------------------------------------------------------------------------
    private void getTabs() {
        try {
            ArrayList<String> list = new ArrayList<>();
            list.add(context.getString(R.string.tab_service));
            list.add(context.getString(R.string.tab_waiting_list));
            list.add(context.getString(R.string.tab_closed_ticket));
            list.add(context.getString(R.string.tab_turn_details));

            // The view builds its pager from this list, so each title's index becomes its page
            // position.
            view.loadDashboardTabs(list, rightSideWidth);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //--------------------------------------------------------------------------------
    @Override
    public final void attachView(@NonNull TiView view) {
        this.view = (TabsView) view;
        super.attachView(view);
        // Tabs are pushed on every attach, after the base attach, so a view attached again gets
        // its pager rebuilt.
        getTabs();
    }

    //--------------------------------------------------------------------------------
    public final void selectTab(int position) {
        // Stored before the dashboard is notified, so getmSelectedTab already reports the new
        // position if it is read during that call.
        mSelectedTab = position;
        dashboardPresenter.showDashboardLayout(position);
    }

    public int getmSelectedTab() {
        return mSelectedTab;
    }

    public void setmSelectedTab(int mSelectedTab) {
        this.mSelectedTab = mSelectedTab;
    }

    // custom interface
    public interface CallBackListener {
        void showDashboardLayout(int pos);
    }
}
