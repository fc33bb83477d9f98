/*
 * Supplies the queue group tabs. On creation it registers itself with the dashboard presenter. On
 * each attach it reads the queue groups from the application lookup data, sorts them and passes
 * them with the stored left-side width to the view. The view reports the selected tab back, and
 * that index picks the group returned by getQueueGroupId.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.annimon.stream.function.Function;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.QueueGroupModel;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.closedticket.ClosedTicketStreamFunctions;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.RetroStream;

import java.util.List;

import net.grandcentrix.thirtyinch.TiView;

public class QueueGroupPresenter extends PFTiPresenter {

    private QueueGroupView view;
    private List<QueueGroupModel> queueGroupModels;
    private int selectedTabIndex;
    private final int leftSideWidth;

    public QueueGroupPresenter(DashboardPresenter dashboardPresenter, int leftSideWidth) {
        this.leftSideWidth = leftSideWidth;

        try {
            // A failed registration is printed and the presenter is still created.
            dashboardPresenter.setQueueGroupPresenter(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void refreshUi() {
        getQueueGroup();
    }

    private void setupUi() {
        if (!isBusy) {
            isBusy = true;
        }
    }

    @Override
    public final void attachView(@NonNull TiView view) {
        // The view is stored before the load below runs, because getQueueGroup calls
        // loadQueueGroup on it.
        this.view = (QueueGroupView) view;
        super.attachView(view);
        setupUi();
        refreshUi();
    }

    public final void setSelectedTabIndex(int selectedTabIndex) {
        this.selectedTabIndex = selectedTabIndex;
    }

    public void getQueueGroup() {

        try {
            // Without lookup data nothing is loaded and queueGroupModels keeps its previous value.
            if (POSApplication.lookupWrapper != null) {
                queueGroupModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookupQueueGroup().getQueueGroupModels()).sortBy((Function<QueueGroupModel, Integer>) new ClosedTicketStreamFunctions(23)).collect(Collectors.toList());

                view.loadQueueGroup(queueGroupModels, leftSideWidth);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Needs a completed load and a selected index inside the group list.
     */
    public String getQueueGroupId() {
        return queueGroupModels.get(selectedTabIndex).getId();
    }

    public int getSelectedTabIndex() {
        return selectedTabIndex;
    }

    public void refreshQueueGroup() {
        getQueueGroup();
    }

}
