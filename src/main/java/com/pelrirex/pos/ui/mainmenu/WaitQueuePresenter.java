/*
 * Builds the wait-queue list for one category and passes a chosen employee to the wait ticket
 * presenter. When a view is attached, loadWaitQueue keeps queue entries for the current business
 * date with queue type and status 0 whose customer is absent or not excluded. It groups them by
 * employee nickname and keeps one entry for each employee allowed in the category. It then sorts
 * them by nickname and puts a next-available entry from QueueBl first. The view gets these
 * together with the profile's salon display flags and the stored wait-list card height, which the
 * fragment may later set through setCardHeight.
 */
package com.pelrirex.pos.ui.mainmenu;

import android.content.Context;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.foh.QueueBl;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.CategoryBaseModel;
import com.pelrirex.pos.model.ProfileBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.WaitTicketPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.grandcentrix.thirtyinch.TiView;

public class WaitQueuePresenter extends PFTiPresenter {
    /**
     * Typed as the callback interface; assigning a WaitTicketPresenter compiles only because that
     * class implements it.
     */
    private final WaitTicketCallBackListener waitTicketPresenter;
    private final String categoryId;
    private final Context context;
    private WaitQueueView view;

    @Inject
    public QueueBl queueBl;

    public WaitQueuePresenter(WaitTicketPresenter waitTicketCallBackListener, Context context, String categoryId) {
        this.waitTicketPresenter = waitTicketCallBackListener;
        this.context = context;
        this.categoryId = categoryId;
        // Injection runs in the constructor, so queueBl is set before attachView triggers
        // loadWaitQueue.
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * Plain String.compareTo on nicknames, so ordering is case-sensitive: "Zoe" sorts before "ann"
     * because uppercase letters have lower code units.
     */
    public static int compareByNickName(QueueBaseModel lhs, QueueBaseModel rhs) {
        return lhs.getUserInfo().getNickName().compareTo(rhs.getUserInfo().getNickName());
    }

    private static boolean isCurrentBusinessDate(QueueBaseModel queue) {
        // The business day is looked up again for every queue entry filtered, with argument 0
        // passed to FohHelper.
        BusinessDayBaseModel day = (BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0);
        return queue.getBusinessDate().equals(day.getBusinessDate());
    }

    private static String getUserId(QueueBaseModel queue) {
        return queue.getUserInfo().getId();
    }

    private static String getUserNickName(QueueBaseModel queue) {
        return queue.getUserInfo().getNickName();
    }

    private void loadWaitQueue() {
        try {
            ProfileBaseModel profile = POSApplication.lookupWrapper.getLookUpProfile().getMyProfile();
            // With no profile, or no category for categoryId, the view is never called.
            if (profile != null) {
                CategoryBaseModel category = POSApplication.lookupWrapper.getLookUpMainMenu().getCategory(categoryId);
                if (category != null) {
                    // Holds user ids already added, so the same id found in more than one nickname
                    // group is listed once.
                    ArrayList<String> existEmp = new ArrayList<>();
                    ArrayList<QueueBaseModel> queues = new ArrayList<>();

                    List<Map.Entry<String, List<QueueBaseModel>>> orderedlookupPendingMap = RetroStream.getStream(POSApplication.lookupWrapper.getLookupQueue().getQueueBaseModels()).filter(WaitQueuePresenter::isCurrentBusinessDate).filter(queue -> queue.getQueueType() == 0).filter(queue -> queue.getQueueStatus() == 0).filter(queue -> (queue.getCustomer() == null || queue.getCustomer().getIsExcludeFromQueue() == false)).sortBy(WaitQueuePresenter::getUserId).groupBy(WaitQueuePresenter::getUserNickName).collect(Collectors.toList());
                    Iterator it = orderedlookupPendingMap.iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, List<QueueBaseModel>> pair = (Map.Entry<String, List<QueueBaseModel>>) it.next();
                        List<QueueBaseModel> queuesByUser = pair.getValue();
                        // Only the first entry of each nickname group is used, and only if the
                        // category's allowed employees contain that user id.
                        if (category.getAllowedEmployees().contains(queuesByUser.get(0).getUserInfo().getId()) && !existEmp.contains(queuesByUser.get(0).getUserInfo().getId())) {
                            queues.add(queuesByUser.get(0));
                            existEmp.add(queuesByUser.get(0).getUserInfo().getId());
                        }
                    }
                    // Sorting happens before the insert at index 0, so the next-available entry
                    // always stays first whatever its nickname.
                    Collections.sort(queues, WaitQueuePresenter::compareByNickName);
                    QueueBaseModel nextAvailableQueue = queueBl.createNexAvailableQueue(context);
                    queues.add(0, nextAvailableQueue);
                    view.loadWaitQueue(profile.getProfileSettingSalon().getIsShowServiceCount(), profile.getProfileSettingSalon().getIsShowTotalSale(), profile.getProfileSettingSalon().getIsShowLastService(), profile.getProfileSettingSalon().getIsShowClockIn(), queues, POSApplication.POSApp.getScreenSize().getWaitListMenuItemContainerHeight());
                }
            }
        } catch (Exception e) {
            // Any failure, such as a queue entry without user info, is shown to the view as an
            // error dialog.
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    @Override
    public final void attachView(@NonNull TiView view) {
        super.attachView(this.view = (WaitQueueView) view);
        loadWaitQueue();
    }

    /**
     * Copies id, first, last and nick name into a new UserInfoBaseModel, so the callback receives
     * a separate object and not the queue entry's own user info.
     */
    public void onSelectQueue(QueueBaseModel _emp) {
        UserInfoBaseModel emp = new UserInfoBaseModel() {
            {
                setId(_emp.getUserInfo().getId());
                setFirstName(_emp.getUserInfo().getFirstName());
                setLastName(_emp.getUserInfo().getLastName());
                setNickName(_emp.getUserInfo().getNickName());
            }
        };

        waitTicketPresenter.addWaitItem(emp);
    }

    /**
     * Writes the same screen-size field that loadWaitQueue reads, so the next load uses this
     * height without measuring again.
     */
    public void setCardHeight(int cardHeight) {
        POSApplication.POSApp.getScreenSize().setWaitListMenuItemContainerHeight(cardHeight);
    }

    public interface WaitTicketCallBackListener {
        /**
         * Called with the employee chosen in the wait queue.
         */
        void addWaitItem(UserInfoBaseModel userInfo);
    }
}
