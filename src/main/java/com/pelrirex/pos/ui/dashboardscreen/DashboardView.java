/*
 * Declares the operations the presenter uses to drive the dashboard screen. These cover layout
 * sizing, loading and closing fragments, opening feature screens by id, showing loading and status
 * messages, and restarting or killing the app. It extends PFTiView, and every method except
 * initialize carries ThirtyInch's @CallOnMainThread. That annotation has the call run on the
 * Android main thread, so presenter code and background callbacks can invoke these methods without
 * switching threads themselves.
 */
package com.pelrirex.pos.ui.dashboardscreen;

import com.pelrirex.pos.model.ProcType;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.QueueOption;
import com.pelrirex.pos.model.RetentionType;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.TicketDto;
import com.pelrirex.pos.ui.dashboardscreen.drawers.DrawerItemGroup;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.Date;
import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface DashboardView extends PFTiView {

    void initialize();

    @CallOnMainThread
    void showDashboard();

    @CallOnMainThread
    void setGridWidth();

    /**
     * The two side sizes are returned as Strings, while getTabWidth returns an int.
     */
    @CallOnMainThread
    String getLeftSize();

    @CallOnMainThread
    String getRightSize();

    @CallOnMainThread
    int getTabWidth();

    @CallOnMainThread
    void resizeLeft();

    /**
     * Unlike resizeLeft, this method takes the width to apply from the caller.
     */
    @CallOnMainThread
    void resizeRight(int width);

    @CallOnMainThread
    void showReceiptScreen();

    @CallOnMainThread
    void closeLoginFragment();

    @CallOnMainThread
    void loadTabFragment();

    @CallOnMainThread
    void loadReceiptFragment();

    @CallOnMainThread
    void killApp();

    @CallOnMainThread
    void restartApp();

    @CallOnMainThread
    void removeSplash(boolean isNew);

    @CallOnMainThread
    void restartToDashboard();

    @CallOnMainThread
    void startScreenSaverTimer(int timeout, boolean forceShow);

    /**
     * Takes the queue item together with a separate count and an isBack flag.
     */
    @CallOnMainThread
    void loadSelectWaitingListFragment(QueueBaseModel queueItem, int queueCts, boolean isBack);

    @CallOnMainThread
    void closeSelectWaitingListFragment();

    @CallOnMainThread
    void showConfirmOnlineAppt(boolean showFix, int fix);

    @CallOnMainThread
    void showReloadGiftCard(boolean showOnlineGifCard);

    @CallOnMainThread
    void openOnlineGiftCards(boolean showOrderGifCard);

    @CallOnMainThread
    void setupDrawer(List<DrawerItemGroup> drawerItems);

    @CallOnMainThread
    void loadAppointmentFragment(String filterUrl, boolean autoCheckIn);

    @CallOnMainThread
    void loadFastTicketFragment(TicketDto currentTicket);

    @CallOnMainThread
    void loadWaitTicketFragment(TicketDto currentTicket);

    @CallOnMainThread
    void checkInAppointment(TicketDto currentticket);

    @CallOnMainThread
    void showRequestPromotion(boolean forceShow);

    @CallOnMainThread
    void showRequestApprovePromotion(boolean forceShow, String requestId);

    @CallOnMainThread
    void openAdvertise(boolean isMarketing, List<String> imageUrl);

    @CallOnMainThread
    void closeOpenAdvertiseFragment();

    @CallOnMainThread
    void toggleSearch(boolean isCheckIn);

    /**
     * Takes the appointment time as a String and the appointment date as a Date, along with a
     * count and a queue title.
     */
    @CallOnMainThread
    void setToolbarTitle(String customerName, String apptTime, Date apptDate, String employeeName, int apptCount, String queueTitle);

    @CallOnMainThread
    void openLogin();

    @CallOnMainThread
    void openWorkStationProfile();

    @CallOnMainThread
    void openCustomers(String findInput);

    @CallOnMainThread
    void openQuickPayroll();

    @CallOnMainThread
    void openActivityLog();

    @CallOnMainThread
    void openPaidInOut(String paidInOut);

    @CallOnMainThread
    void openApptLog();

    /**
     * Four methods in this interface take an isAdmin flag: openCloseOut, openWaitLog,
     * openRequestHistory and showOnlineGiftCard.
     */
    @CallOnMainThread
    void openCloseOut(boolean isAdmin);

    @CallOnMainThread
    void openCustomerPackages(String contactId);

    @CallOnMainThread
    void openBalance(String contactId);

    /**
     * Nine String ids come first, then two booleans, then lineId and three typed options. Because
     * the ids all share one type, swapping two of them still compiles, so callers must keep this
     * exact order.
     */
    @CallOnMainThread
    void openTicket(String ticketId, String customerId, String technicianId, String productPackageId, String serviceId, String productId, String lineDisplayId, String redeemPointId, String comboId, boolean skipTech, boolean isNew, String lineId, ProcType procType, RetentionType retentionType, QueueOption queueOption);

    @CallOnMainThread
    void openPayroll();

    @CallOnMainThread
    void openTicketManager();

    @CallOnMainThread
    void openGiftCardTemplate(String posGiftCardId);

    @CallOnMainThread
    void openFixTicket(String ticketId);

    @CallOnMainThread
    void openPromotionTemplate(String promotionTemplateId, boolean isForSale);

    @CallOnMainThread
    void openDeleteSales();

    @CallOnMainThread
    void openTicketPayment(UserInfoBaseModel userInfo);

    @CallOnMainThread
    void openOrderSms(String smsType);

    @CallOnMainThread
    void openWaitLog(boolean isAdmin);

    @CallOnMainThread
    void openPaxSetup();

    @CallOnMainThread
    void openWifiActivity();

    @CallOnMainThread
    void openRegisterZomo(String customerName, String customerContact, String code);

    @CallOnMainThread
    void openSaveTrans();

    @CallOnMainThread
    void openAppTheme();

    /**
     * Takes two independent flags, isAdmin and isPromotion.
     */
    @CallOnMainThread
    void openRequestHistory(boolean isAdmin, boolean isPromotion);

    @CallOnMainThread
    void openEmployeeServiceDetails(String employeeId, String categoryProductId, boolean isDirectSales);

    @CallOnMainThread
    void showQueueScreen();

    @CallOnMainThread
    void openClockInOthers();

    @CallOnMainThread
    void loadGroupQueueFragment();

    @CallOnMainThread
    void openBackOffice(String tabName);

    @CallOnMainThread
    void openLoan(String name);

    @CallOnMainThread
    void openMembership(String contactId);

    @CallOnMainThread
    void showOnlineGiftCard(boolean isAdmin);

    @CallOnMainThread
    void showLoadingMessage(String message, boolean showCancel);

    @CallOnMainThread
    void openLaborManagement(String employeeId);

    @CallOnMainThread
    void showInternetStatus(boolean isLostInternet);

    @CallOnMainThread
    void showScreenReady(String className);

    /**
     * Progress text and its visibility are reported here, separately from installApk, which takes
     * only the isRoot flag.
     */
    @CallOnMainThread
    void showInstallApkStatus(String message, boolean isShow);

    @CallOnMainThread
    void installApk(boolean isRoot);
}
