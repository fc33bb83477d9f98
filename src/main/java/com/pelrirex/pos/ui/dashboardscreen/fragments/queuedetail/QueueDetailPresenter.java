/*
 * Drives the queue detail panel of the dashboard, turning lookup data into per-employee queue
 * tiles and a row of queue-group selectors for the view. loadQueueData rebuilds the group list and
 * then builds the queue items on a background task; onSelectQueueGroup narrows the items to one
 * group or, with an empty id, shows every group again grouped by nickname. The presenter keeps a
 * small or big screen mode whose grid width and group container width are pushed to the view, and
 * taps on tiles are answered with a receipt on the small screen or an audit text on the big one.
 * Viewing turn details can require a password when the company enforces it.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TurnBl;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.QueueDetailSort;
import com.pelrirex.pos.model.QueueGroupModel;
import com.pelrirex.pos.model.dto.InServiceDto;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.grandcentrix.thirtyinch.TiView;

public class QueueDetailPresenter extends PFTiPresenter {
    private final Context context;
    /**
     * The dashboard that owns this panel; it supplies the tab width, the right-side size and the
     * receipt screen.
     */
    private final CallBackListener dashboardPresenter;
    private QueueDetailView view;

    /**
     * Number of group tiles passed to every loadQueueGroups call.
     */
    private final int showNumberOfTiles = 3;
    /**
     * Stays 0 until showQueueDetails copies the dashboard's tab width into it.
     */
    private int smallScreenWidth;
    private final int bigScreenWidth;
    private boolean isSmallScreen = true;
    /**
     * Flat queue list of the current load; tile positions index into it when isGroupUser is false.
     */
    private List<QueueBaseModel> queueBaseModels = new ArrayList<>();
    private boolean isAllowView;
    @Inject
    public RuleBl ruleBl;
    @Inject
    public TurnBl turnBl;
    /**
     * Set once a background load has been dispatched, so attachView does not start another.
     */
    private boolean isGotIt;
    /**
     * True while tiles are nickname entries from queueItems, false while they are single models
     * from queueBaseModels; the tap handlers pick their source from it.
     */
    private boolean isGroupUser;
    /**
     * One entry per nickname with all queue models of that employee, in display order.
     */
    private List<Map.Entry<String, List<QueueBaseModel>>> queueItems = new ArrayList<>();
    private List<QueueGroupModel> queueGroupModels = new ArrayList<>();
    /**
     * Snapshot of the group list after getQueueGroups, used by showQueueGroup to restore the
     * selectors.
     */
    private ArrayList<QueueGroupModel> copyQueueGroupList = new ArrayList<>();


    public QueueDetailPresenter(DashboardPresenter dashboardPresenter, Context context, int deviceWidth) {
        try {
            // Registers this presenter with the dashboard; a failure is only printed and
            // construction continues.
            dashboardPresenter.setQueueDetailPresenter(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Example: deviceWidth 1280 with a screen_margin of 16 px gives a big-screen width of 1280
        // - 32 = 1248.
        int leftOverMargin = context.getResources().getDimensionPixelSize(R.dimen.screen_margin) * 2;

        this.context = context;
        this.bigScreenWidth = deviceWidth - leftOverMargin;
        this.dashboardPresenter = dashboardPresenter;
        // Fills ruleBl and turnBl, which the password check and the audit lookup need.
        POSApplication.ServicesComponent.inject(this);
    }

    public final void unSelectAllQueueGroups() {
        if (queueGroupModels != null) {
            RetroStream.getStream(queueGroupModels)
                    .filter(m -> m.getIsSelected())
                    .forEach(m -> deselectQueueGroup(m));
        }
    }

    @Override
    public final void attachView(@NonNull TiView view) {
        this.view = (QueueDetailView) view;
        super.attachView(view);
        // Only the first attach loads data, or a later one if the earlier load could not be
        // dispatched.
        if (!this.isGotIt) {
            loadQueueData();
        }
    }

    private void getQueueGroups() {
        // Without lookup data the previous group list is left as it is.
        if (POSApplication.lookupWrapper != null) {

            this.queueGroupModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookupQueueGroup().getQueueGroupModels())
                    .collect(Collectors.toList());
            // With more than one group an "All" entry is put in front
            if (this.queueGroupModels.size() > 1) {
                QueueGroupModel queueGroupModel = new QueueGroupModel();
                queueGroupModel.setId("");
                queueGroupModel.setPosition(0);
                queueGroupModel.setGroupName("All");
                queueGroupModel.setIsSelected(true);
                queueGroupModels.add(0, queueGroupModel);
            }
            // Example: groups [A, B] become [All, A, B] with All selected; a single group [A] gets
            // no All entry and A is selected. An empty group list makes get(0) throw, and
            // loadQueueData's catch absorbs it.
            unSelectAllQueueGroups();
            queueGroupModels.get(0).setIsSelected(true);
            copyQueueGroupList = new ArrayList<>();
            copyQueueGroupList.addAll(queueGroupModels);
        }
    }

    private int getScreenWidth() {
        return isSmallScreen
                ? smallScreenWidth : bigScreenWidth;
    }

    private void showQueueDetails() {
        try {
            if (dashboardPresenter != null)
                smallScreenWidth = dashboardPresenter.getTabWidth();
            view.setGridWidth(getScreenWidth());
            queueItems = new ArrayList<>();
            List<InServiceDto> inServiceItems = new ArrayList<>();

            // When turn details are locked the view receives empty queue items, empty in-service
            // items and an emptied group list.
            if (isAllowView) {
                // An empty group id asks for the working queues of all groups on the first
                // business day's date.
                queueBaseModels = POSApplication.lookupWrapper.getLookupQueue()
                        .getAllWorkingQueues("", POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0).getBusinessDate());

                // Example with ALPHABET sort: models Bo, Al, Bo sort to Al, Bo, Bo and reduce to
                // [Al, Bo]; otherwise the names are ordered by clock-in time before the duplicates
                // are dropped.
                List<String> userNickNames = (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getQueueDetailSort().equals(QueueDetailSort.ALPHABET))
                        ?
                        RetroStream.getStream(queueBaseModels)
                                .sortBy(QueueDetailPresenter::sortKeyNickName)
                                .map(QueueDetailPresenter::queueNickName)
                                .distinct()
                                .collect(Collectors.toList())
                        :
                        RetroStream.getStream(queueBaseModels)
                                .sortBy(QueueDetailPresenter::clockInTimeForSort)
                                .map(QueueDetailPresenter::userNickName)
                                .distinct()
                                .collect(Collectors.toList());

                for (String nickName : userNickNames) {
                    // Each nickname becomes one or more map entries holding that employee's
                    // models, appended in the order of userNickNames.
                    List<Map.Entry<String, List<QueueBaseModel>>> groupQueueItems = RetroStream.getStream(queueBaseModels).filter(m -> matchesNickNameIgnoreCase(nickName, m)).groupBy(QueueDetailPresenter::tileNickName).collect(Collectors.toList());
                    if (groupQueueItems.size() > 0) {
                        queueItems.addAll(groupQueueItems);
                    }
                }
                inServiceItems = POSApplication.lookupWrapper.getLookUpTicketDto().getCurrentInServiceItemByQueueGroup("");
            } else {
                queueGroupModels = new ArrayList<>();
            }

            // The column limit comes from the company's business process settings.
            view.loadQueueDetailsByGroup(queueItems, inServiceItems, POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getBusinessProcess().getQueueDetailMaxColumns());


            // The group container width follows the current screen mode; the flag is passed on as
            // well.
            if (isSmallScreen)
                view.loadQueueGroups(queueGroupModels, showNumberOfTiles, POSApplication.POSApp.getScreenSize().getQueueGroupContainerWidthSmall(), isSmallScreen);
            else
                view.loadQueueGroups(queueGroupModels, showNumberOfTiles, POSApplication.POSApp.getScreenSize().getQueueGroupContainerWidthBig(), isSmallScreen);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Called when the right side is resized; minMaxScreen true means the small layout.
     */
    private void showQueueGroup(boolean minMaxScreen) {
        // The list is emptied and the view refreshed before the saved groups are put back,
        // restoring selectors that showQueueDetails may have replaced with an empty list.
        queueGroupModels.clear();
        view.refreshQueueGroup();
        queueGroupModels.addAll(copyQueueGroupList);
        isSmallScreen = minMaxScreen;
        if (minMaxScreen)
            view.loadQueueGroups(queueGroupModels, showNumberOfTiles, POSApplication.POSApp.getScreenSize().getQueueGroupContainerWidthSmall(), true);
        else
            view.loadQueueGroups(queueGroupModels, showNumberOfTiles, POSApplication.POSApp.getScreenSize().getQueueGroupContainerWidthBig(), false);

        view.setGridWidth(getScreenWidth());
    }

    public void onSelectQueueGroup(String groupId) {
        try {
            // The open receipt is cleared before the queue shown for it changes.
            dashboardPresenter.clearReceipt();
            queueBaseModels = POSApplication.lookupWrapper.getLookupQueue()
                    .getAllWorkingQueues(groupId, POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0).getBusinessDate());
            List<InServiceDto> inServiceItems = POSApplication.lookupWrapper.getLookUpTicketDto()
                    .getCurrentInServiceItemByQueueGroup(groupId);
            // An empty id is the All entry: tiles are grouped by nickname as in showQueueDetails
            // and isGroupUser is set.
            if (TextUtils.isEmpty(groupId)) {
                isGroupUser = true;
                queueItems = new ArrayList<>();

                List<String> userNickNames = (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getQueueDetailSort().equals(QueueDetailSort.ALPHABET))
                        ?
                        RetroStream.getStream(queueBaseModels)
                                .sortBy(QueueDetailPresenter::groupNickName)
                                .map(QueueDetailPresenter::selectNickName)
                                .distinct()
                                .collect(Collectors.toList())
                        :
                        RetroStream.getStream(queueBaseModels)
                                .sortBy(QueueDetailPresenter::clockInTime)
                                .map(QueueDetailPresenter::displayNickName)
                                .distinct()
                                .collect(Collectors.toList());

                for (String nickName : userNickNames) {
                    List<Map.Entry<String, List<QueueBaseModel>>> groupQueueItems = RetroStream.getStream(queueBaseModels)
                            .filter(m -> matchesGroupNickName(nickName, m))
                            .groupBy(QueueDetailPresenter::sortNickName)
                            .collect(Collectors.toList());
                    if (groupQueueItems.size() > 0) {
                        queueItems.addAll(groupQueueItems);
                    }
                }

                view.loadQueueDetailsByGroup(queueItems, inServiceItems,
                        POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getBusinessProcess().getQueueDetailMaxColumns());
            } else {
                isGroupUser = false;
                if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getQueueDetailSort().equals(QueueDetailSort.ALPHABET)) {
                    // For one group each queue model is its own tile, sorted in place by nickname
                    // or by clock-in time.
                    Collections.sort(queueBaseModels, (a1, a2) -> a1.getUserInfo().getNickName().compareTo(a2.getUserInfo().getNickName()));
                } else {
                    Collections.sort(queueBaseModels, (a1, a2) -> compareByClockIn(a1, a2));
                }
                view.loadQueueDetails(queueBaseModels, inServiceItems, POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getBusinessProcess().getQueueDetailMaxColumns());
            }

        } catch (Exception ex) {
            // Failures are shown to the user as an error dialog instead of only being printed.
            view.showMessage(UiUtilities.DialogTitleType.ERROR,
                    ex.getStackTrace(), ex.getMessage());
        }
    }

    public void refreshQueueDetails() {
        // Reloads only while the fragment is resumed.
        if (dashboardPresenter != null && view.getIsResumed()) {
            loadQueueData();
        }
    }

    public final void resizeRightSide() {
        this.dashboardPresenter.resizeRightSide();
        // A right side reported as "min", in any case, selects the small screen.
        boolean minMaxScreen = this.dashboardPresenter.getRightSize().equalsIgnoreCase("min") ? true : false;
        showQueueGroup(minMaxScreen);
    }

    public void setViewAccess() {

        // With turn detail enforcement on, viewing starts locked until a password is given; off,
        // it is open.
        if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getEnforceLogonSetting().getIsTurnDetail() == true)
            isAllowView = false;
        else
            isAllowView = true;
        try {
            if (view != null) {
                // The view gets the enforcement flag itself.
                view.initialize(POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getEnforceLogonSetting().getIsTurnDetail());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void openReceiptForQueue(int pos, String groupId) {
        try {
            // Tile taps open a receipt only on the small screen; the big screen shows the audit
            // instead.
            if (isSmallScreen) {
                if (TextUtils.isEmpty(groupId)) {
                    // The All entry opens the receipt with no employee and all flags false.
                    dashboardPresenter.showReceiptAndTurn(groupId, "", false, false, false);
                } else {
                    // Positions past the end of the flat queue list are ignored.
                    if (queueBaseModels.size() >= pos + 1) {
                        if (isGroupUser) {
                            Map.Entry<String, List<QueueBaseModel>> item = queueItems.get(pos);
                            // A nickname entry maps to its employee through the user id of its
                            // first model.
                            dashboardPresenter.showReceiptAndTurn(groupId, item.getValue().get(0).getUserInfo().getId(), isGroupUser, true, true);
                        } else
                            dashboardPresenter.showReceiptAndTurn(groupId, queueBaseModels.get(pos).getId(), isGroupUser, true, true);
                    }
                }
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR,
                    ex.getStackTrace(), ex.getMessage());
        }

    }

    public final void showQueueAudit(int pos) {
        try {
            String auditByQueueId = "";
            // The audit is only shown on the big screen, as a monospaced message.
            if (!isSmallScreen) {
                if (isGroupUser) {
                    Map.Entry<String, List<QueueBaseModel>> item = queueItems.get(pos);
                    // Nickname entries are audited by user id, single queue tiles by queue id.
                    auditByQueueId = turnBl.getAuditByUserId(item.getValue().get(0).getUserInfo().getId());
                } else {
                    auditByQueueId = turnBl.getAuditByQueueId(queueBaseModels.get(pos).getId());
                }
                view.showMessageMonoSpace(
                        UiUtilities.DialogTitleType.MESSAGE, null, true, auditByQueueId);
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR,
                    ex.getStackTrace(), ex.getMessage());
        }

    }

    public final void requestPasswordForTurnDetails() {
        view.showKeypadPassword(KeyPadType.PASSWORD,
                0.0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                    @Override
                    public void onOkClicked(String pin) {
                        try {
                            // The pin must grant the turn-details function and also match an
                            // employee; a pin the rule rejects changes nothing.
                            if (ruleBl.isFunctionAllowByPassword(QueueDetailPresenter.this.context, pin,
                                    FunctionAccessConst.VIEW_TURN_DETAILS)) {
                                if (POSApplication.lookupWrapper.getLookUpEmployee().getItemByPwd(pin) != null) {
                                    setAllowView(true);
                                    // After unlocking, the panel returns to the small screen and
                                    // reloads.
                                    resetToSmallScreen();
                                    loadQueueData();
                                } else
                                    setAllowView(false);
                            }
                        } catch (Exception ex) {
                            view.showMessage(UiUtilities.DialogTitleType.ERROR,
                                    ex.getStackTrace(), ex.getMessage());
                        }

                    }

                    @Override
                    public void onCancelClicked() {
                        //Do nothing
                    }
                });
    }

    public final void resetToSmallScreen() {
        isSmallScreen = true;
        view.setGridWidth(getScreenWidth());
    }

    /**
     * The requested value is only taken when enforcement is on; otherwise viewing is always
     * allowed. Without lookup data nothing changes.
     */
    public final void setAllowView(boolean isAllowView) {
        if (POSApplication.lookupWrapper != null) {
            if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getEnforceLogonSetting().getIsTurnDetail())
                this.isAllowView = isAllowView;
            else
                this.isAllowView = true;

        }
    }

    public final void loadQueueData() {
        try {
            // Every reload shows the All view, so tiles are nickname entries again.
            isGroupUser = true;
            getQueueGroups();
            if (POSApplication.lookupWrapper != null) {
                if (view != null) {
                    isGotIt = true;
                    // The queue lookups and grouping run on AsyncTask's shared background
                    // executor, not on the calling thread.
                    AsyncTask.execute(() -> {
                        reloadQueueDetails(this);
                    });
                } else {
                    // Left false so the next attachView retries the load.
                    isGotIt = false;
                }
            } else {
                isGotIt = false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    static void reloadQueueDetails(QueueDetailPresenter presenter) {
        presenter.showQueueDetails();
    }

    public static void deselectQueueGroup(QueueGroupModel queueGroupModel) {
        queueGroupModel.setIsSelected(false);
    }

    public static String groupNickName(QueueBaseModel queueBaseModel) {
        return queueBaseModel.getUserInfo().getNickName();
    }

    /**
     * Orders by clock-in time by passing the second model and the first model's clock-in time to
     * the shared comparison helper.
     */
    static int compareByClockIn(QueueBaseModel a1, QueueBaseModel a2) {
        return TableHelpersKt.compareClockInTime(a2, a1.getAttendanceInfo().getClockInTime());
    }

    /**
     * Matching ignores case, while the grouping after it uses the exact nickname.
     */
    static boolean matchesGroupNickName(String nickName, QueueBaseModel queueBaseModel) {
        return queueBaseModel.getUserInfo().getNickName().equalsIgnoreCase(nickName);
    }

    public static String selectNickName(QueueBaseModel queueBaseModel) {
        return queueBaseModel.getUserInfo().getNickName();
    }

    public static String displayNickName(QueueBaseModel queueBaseModel) {
        return queueBaseModel.getUserInfo().getNickName();
    }

    public static String sortNickName(QueueBaseModel queueBaseModel) {
        return queueBaseModel.getUserInfo().getNickName();
    }

    public static String sortKeyNickName(QueueBaseModel queueBaseModel) {
        return queueBaseModel.getUserInfo().getNickName();
    }

    static boolean matchesNickNameIgnoreCase(String nickName, QueueBaseModel queueBaseModel) {
        return queueBaseModel.getUserInfo().getNickName().equalsIgnoreCase(nickName);
    }

    public static String tileNickName(QueueBaseModel queueBaseModel) {
        return queueBaseModel.getUserInfo().getNickName();
    }

    public static String queueNickName(QueueBaseModel queueBaseModel) {
        return queueBaseModel.getUserInfo().getNickName();
    }

    public static String userNickName(QueueBaseModel queueBaseModel) {
        return queueBaseModel.getUserInfo().getNickName();
    }

    /**
     * Sort keys for the clock-in ordering; they and the nickname helpers serve as method
     * references in the streams above.
     */
    public static Date clockInTime(QueueBaseModel queueBaseModel) {
        return queueBaseModel.getAttendanceInfo().getClockInTime();
    }

    public static Date clockInTimeForSort(QueueBaseModel queueBaseModel) {
        return queueBaseModel.getAttendanceInfo().getClockInTime();
    }

    /**
     * Implemented by the dashboard; getRightSize reports the right side as "min" for the small
     * layout, and getTabWidth supplies the small-screen grid width.
     */
    public interface CallBackListener {
        String getRightSize();

        void clearReceipt();

        void showReceiptAndTurn(String groupId, String selectedTurnEmployee, boolean isGroupUser, boolean showReceiptScreen, boolean clearDetail);

        void resizeRightSide();

        int getTabWidth();
    }
}
