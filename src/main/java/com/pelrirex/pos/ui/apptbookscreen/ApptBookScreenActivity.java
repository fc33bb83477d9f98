package com.pelrirex.pos.ui.apptbookscreen;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alamkanak.weekview.MonthLoader;
import com.alamkanak.weekview.fork.WeekView;
import com.alamkanak.weekview.fork.WeekViewEvent;
import com.alamkanak.weekview.WeekViewGroup;
import com.annimon.stream.Collectors;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.enums.Enums;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AppointmentConfirmStatus;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AppointmentStatus;
import com.pelrirex.pos.model.AppointmentType;
import com.pelrirex.pos.model.CustomerResponseStatus;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.WorkHourBaseModel;
import com.pelrirex.pos.model.dto.AppointmentWrapper;
import com.pelrirex.pos.model.dto.MenuSearchDto;
import com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentsearch.AppointmentSearchFragment;
import com.pelrirex.pos.ui.apptbookscreen.fragments.apptbooktab.ApptBookTabFragment;
import com.pelrirex.pos.ui.apptbookscreen.fragments.blocktime.BlockTimeFragment;
import com.pelrirex.pos.ui.apptbookscreen.fragments.ixlafen.IxlaFenFragment;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointment.MakeAppointmentFragment;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.MakeAppointmentNewFragment;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dialog.BsDateTimePicker;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.mainmenu.adapters.SearchMenuItemsAdapter;
import com.pelrirex.pos.util.ActivityUtils;
import com.pelrirex.pos.util.ClockTimer;
import com.pelrirex.pos.util.EnumConverter;
import com.pelrirex.pos.util.Keyboard;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.tooltip.Tooltip;

import gr.escsoft.michaelprimez.searchablespinner.SearchableSpinner;
import gr.escsoft.michaelprimez.searchablespinner.interfaces.IStatusListener;
import gr.escsoft.michaelprimez.searchablespinner.interfaces.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A fragment, since it extends PFTiFragment, hosted by DashboardActivity, whose presenter is
 * handed on to ApptBookScreenPresenter. It implements ApptBookScreenView for the presenter's
 * callbacks, the WeekView and MonthLoader listener interfaces for taps, long presses, drags, add
 * clicks and month changes, and ClockTimer.TickCallback so the header clock can be refreshed.
 */
@SuppressLint("NonConstantResourceId")
public class ApptBookScreenActivity extends PFTiFragment<ApptBookScreenPresenter, ApptBookScreenView>
        implements ApptBookScreenView, WeekView.EventClickListener, MonthLoader.MonthChangeListener, WeekView.EventLongPressListener, WeekView.EmptyViewLongPressListener, WeekView.EmptyViewClickListener, WeekView.AddEventClickListener, WeekView.DropListener, WeekView.EventMovedListener, ClockTimer.TickCallback {

    public static final String TAG = "ApptBookScreenActivity";
    private DashboardActivity activity;
    private Unbinder unbinder;
    private final ClockTimer clockTimer = new ClockTimer(this);
    /**
     * Tag of the child fragment shown in container_appt_book_children, or an empty string when the
     * book itself is on screen. Each load method sets it to the same string it uses as the
     * fragment transaction tag, and each close method resets it to empty. onViewClicked, closeMe
     * and showToolBar switch on it, so a new child screen needs the same literal in all of them.
     */
    private String currentChildFragmentLoaded = "";

    /**
     * App Book Ui
     */
    private static final int TYPE_DAY_VIEW = 1;
    private static final int TYPE_THREE_DAY_VIEW = 2;
    private static final int TYPE_WEEK_VIEW = 3;

    /**
     * Current layout of mWeekView, one of the TYPE_ constants. initialize, prepNewScreen,
     * setBusinessClose and the day view menu item set TYPE_DAY_VIEW, and the week view menu item
     * sets TYPE_WEEK_VIEW. loadAppointments only fills the book in day view, and getGroupId uses
     * this value to decide whose column a tap belongs to.
     */
    private int mWeekViewType = TYPE_THREE_DAY_VIEW;
    @BindView(R.id.weekView)
    protected WeekView mWeekView;

    @BindView(R.id.container_quick_tool)
    LinearLayout containerQuickTool;

    @BindView(R.id.container_title_bar)
    RelativeLayout containerTitleBar;

    @BindView(R.id.container_title)
    LinearLayout containerTitle;

    @BindView(R.id.imgLogo)
    ImageView imgLogo;
    @BindView(R.id.tvScreenName)
    TextView tvScreenName;

    @BindView(R.id.fabEdit)
    FloatingActionButton fabEdit;

    @BindView(R.id.fabMinMax)
    FloatingActionButton fabMinMax;

    @BindView(R.id.imgBack)
    ImageView imgBack;

    @BindView(R.id.imgSearchAppointment)
    ImageView imgSearchAppointment;

    @BindView(R.id.spSearchMenuItem)
    SearchableSpinner spSearchMenuItem;

    /**
     * Replaced each time loadMenuSearch runs. mOnItemSelectedListener reads the picked
     * MenuSearchDto from it by position, so it has to be the adapter currently set on
     * spSearchMenuItem.
     */
    private SearchMenuItemsAdapter mSearchMenuItemsAdapter;

    @BindView(R.id.tvToday)
    TextView tvToday;

    @BindView(R.id.imgPrev)
    ImageView imgPrev;

    @BindView(R.id.tvCurrentDate)
    TextView tvCurrentDate;

    @BindView(R.id.imgNext)
    ImageView imgNext;

    @BindView(R.id.tvCancel)
    TextView tvCancel;

    @BindView(R.id.viewOkDivider)
    View viewOkDivider;

    @BindView(R.id.tvOk)
    TextView tvOk;

    @BindView(R.id.viewBlockAllDivider)
    View viewBlockAllDivider;

    @BindView(R.id.tvBlockAll)
    TextView tvBlockAll;

    @BindView(R.id.viewPrintAppointmentDivider)
    View viewPrintAppointmentDivider;

    @BindView(R.id.tvPrintAppointment)
    TextView tvPrintAppointment;

    @BindView(R.id.tvOnlineCancel)
    TextView tvOnlineCancel;

    @BindView(R.id.tvCheckIn)
    TextView tvCheckIn;

    @BindView(R.id.viewUpdateStatusDivider)
    View viewUpdateStatusDivider;

    @BindView(R.id.tvUpdateStatus)
    TextView tvUpdateStatus;

    @BindView(R.id.tvUnAssign)
    TextView tvUnAssign;

    @BindView(R.id.tvHoldOnBook)
    TextView tvHoldOnBook;

    /**
     * Container
     */
    @BindView(R.id.container_appt_book)
    LinearLayout containerApptBook;

    @BindView(R.id.container_appt_book_tab)
    FrameLayout containerApptBookTab;

    @BindView(R.id.container_appt_book_children)
    FrameLayout containerApptBookChildren;

    @BindView(R.id.container_recurring_appt)
    FrameLayout containerRecurringAppt;

    /**
     * Tab Container
     */

    @BindView(R.id.container_tab)
    LinearLayout containerTab;


    /**
     * Bottom Container
     */
    @BindView(R.id.container_toolbar_buttons)
    LinearLayout containerToolbarButtons;

    @BindView(R.id.viewFirstDivider)
    View viewFirstDivider;

    @BindView(R.id.container_imgEdit)
    LinearLayout containerImgEdit;

    @BindView(R.id.imgEdit)
    ImageView imgEdit;

    @BindView(R.id.tvEdit)
    TextView tvEdit;


    @BindView(R.id.container_imgDelete)
    LinearLayout containerImgDelete;
    @BindView(R.id.imgDelete)
    ImageView imgDelete;
    @BindView(R.id.tvDelete)
    TextView tvDelete;

    @BindView(R.id.container_imgCopy)
    LinearLayout containerImgCopy;
    @BindView(R.id.imgCopy)
    ImageView imgCopy;
    @BindView(R.id.tvCopy)
    TextView tvCopy;

    @BindView(R.id.container_imgMove)
    LinearLayout containerImgMove;
    @BindView(R.id.imgMove)
    ImageView imgMove;
    @BindView(R.id.tvMove)
    TextView tvMove;

    /**
     * Global
     */
    private Date currentDate;
    /**
     * Title saved from tvScreenName when showToolBar switches to a make appointment or block time
     * child. It is written back and then emptied when showToolBar switches back to the book.
     */
    private String prevTitle = "";

    /**
     * Plain constructor call. setParm must still be called before the presenter is provided,
     * because providePresenter passes defaultApptUserId and isConfirmOnlineAppt to
     * ApptBookScreenPresenter.
     */
    public static ApptBookScreenActivity newInstance() {
        return new ApptBookScreenActivity();
    }

    private String defaultApptUserId;
    private boolean isConfirmOnlineAppt;

    /**
     * Stores the values providePresenter forwards to the presenter constructor. This class passes
     * on nothing set after the presenter exists.
     */
    public void setParm(String defaultUserId, boolean isConfirmOnlineAppt) {
        this.defaultApptUserId = defaultUserId;
        this.isConfirmOnlineAppt = isConfirmOnlineAppt;
    }

    /**
     * UI
     */

    @Override
    public void resetApptColor() {
        // Undoes the highlight onEventClick paints on the selected event. Each event whose
        // identifier matches mSelectedAppointmentServiceId gets its back and fore colors
        // recomputed from the same retention, status, block and held on book inputs that getEvents
        // used. A null or empty selection skips the recolor, and the selection ids are cleared
        // either way, as long as the week view is bound.
        if (mWeekView != null) {
            if (!TextUtils.isEmpty(mSelectedAppointmentServiceId)) {
                //Restore the colors of the selected appointment
                List<WeekViewEvent> matches = RetroStream.getStream(mWeekView.getEvents())
                        .filter(this::isSelectedEventForReset).collect(Collectors.toList());

                // Events keep retention and status as strings, so EnumConverter turns them back
                // into enums before the color formatters run.
                for (WeekViewEvent match : matches) {
                    match.setColor(Utilities.formatAppointmentBackColor(EnumConverter.getRetentionType(match.getRetentionTypString()), EnumConverter.getAppointmentStatus(match.getAppointmentStatusString()), match.isBlock(), match.isHeldOnBook()));
                    match.setTextColor(Utilities.formatAppointmentForeColor(EnumConverter.getRetentionType(match.getRetentionTypString()), EnumConverter.getAppointmentStatus(match.getAppointmentStatusString()), match.isBlock(), match.isHeldOnBook()));
                }


            }

            clearSelectedAppointment();
        }
    }

    /**
     * Lets the presenter set the copy source directly. isCopyAppointment and isMoveAppointment
     * both read this same appointmentWrapper field.
     */
    @Override
    public void setCopyAppointmentWrapper(AppointmentWrapper appointmentWrapper) {
        this.appointmentWrapper = appointmentWrapper;
    }

    /**
     * Returns true whenever copy mode is on, so onEmptyViewClicked stops here even when no source
     * was picked; in that case only a message is shown. When appointmentWrapper holds a source,
     * the presenter copies it into the tapped column groupId at the tapped time.
     */
    private boolean isCopyAppointment(Date date, String groupId) {
        if (getPresenter().getIsCopyModeOn()) {
            if (appointmentWrapper != null) {
                getPresenter().copyAppointment(appointmentWrapper, groupId, date);
            } else {
                showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Please select an appointment to copy");
            }

            return true;
        }
        return false;
    }

    /**
     * Same contract as isCopyAppointment, for move mode. A true result consumes the tap, and the
     * presenter moves appointmentWrapper to groupId and date only when a source is held.
     */
    private boolean isMoveAppointment(Date date, String groupId) {
        if (getPresenter().getIsMoveModeOn()) {
            if (appointmentWrapper != null) {
                getPresenter().moveAppointmentByClick(appointmentWrapper, groupId, date);
            } else {
                showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Please select an appointment to move");
            }
            return true;
        }
        return false;
    }

    /**
     * Puts the title bar in its starting state. The title reads All, the make appointment and
     * block time buttons are hidden, and the tab container is shown with the quick tool hidden,
     * which is the pairing fabMinMax expects while the tab is visible.
     */
    @Override
    public void setupToolbar() {
        setSelectedEmployee("All");
        tvUnAssign.setVisibility(View.GONE);
        tvHoldOnBook.setVisibility(View.GONE);
        toggleBlockAll(false);
        toggleOk(false);
        tvCancel.setVisibility(View.GONE);

        containerTab.setVisibility(View.VISIBLE);
        toggleQuickTool(false);
    }

    /**
     * Each toggle method below shows or hides a toolbar text button together with its divider, so
     * the two never get out of step.
     */
    private void toggleBlockAll(boolean show) {
        if (show) {
            tvBlockAll.setVisibility(View.VISIBLE);
            viewBlockAllDivider.setVisibility(View.VISIBLE);
        } else {
            tvBlockAll.setVisibility(View.GONE);
            viewBlockAllDivider.setVisibility(View.GONE);
        }
    }

    private void togglePrintAppointment(boolean show) {
        if (show) {
            tvPrintAppointment.setVisibility(View.VISIBLE);
            viewPrintAppointmentDivider.setVisibility(View.VISIBLE);
        } else {
            tvPrintAppointment.setVisibility(View.GONE);
            viewPrintAppointmentDivider.setVisibility(View.GONE);
        }
    }

    private void toggleUpdateStatus(boolean show) {
        if (show) {
            tvUpdateStatus.setVisibility(View.VISIBLE);
            viewUpdateStatusDivider.setVisibility(View.VISIBLE);
        } else {
            tvUpdateStatus.setVisibility(View.GONE);
            viewUpdateStatusDivider.setVisibility(View.GONE);
        }
    }

    private void toggleOk(boolean show) {
        if (show) {
            tvOk.setVisibility(View.VISIBLE);
            viewOkDivider.setVisibility(View.VISIBLE);
        } else {
            tvOk.setVisibility(View.GONE);
            viewOkDivider.setVisibility(View.GONE);
        }
    }

    /**
     * The quick tool and the logo with the screen name share the title bar, and this method never
     * shows both at once. fabMinMax, showDayViewUi and showToolBar show the quick tool only when
     * the tab container is hidden, and fabMinMax and showDayViewUi also require day view.
     */
    private void toggleQuickTool(boolean show) {
        if (show) {
            imgLogo.setVisibility(View.GONE);
            tvScreenName.setVisibility(View.GONE);
            containerQuickTool.setVisibility(View.VISIBLE);

        } else {
            containerQuickTool.setVisibility(View.GONE);
            imgLogo.setVisibility(View.VISIBLE);
            tvScreenName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes two lines into tvCurrentDate, both in US locale: the given date with the EEEE MMM d,
     * yyyy pattern, and the present clock time with h:mm:ss a, such as 2:05:09 PM. A null
     * tvCurrentDate is skipped, and formatting errors are only printed.
     */
    @Override
    public void formatDateShow(Date date) {
        try {
            if (tvCurrentDate != null) {
                tvCurrentDate.setText(String.format("%s\n%s", DateUtils.format(date, "EEEE MMM d, yyyy", Locale.US), DateUtils.format(DateUtils.now(), "h:mm:ss a", Locale.US)));

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void setSelectedEmployee(String employee) {
        tvScreenName.setText(employee);
    }

    /**
     * Hides imgPrev with INVISIBLE rather than GONE, so the header keeps its layout. The date is
     * stored in currentDate after passing through DateUtils.formatDate with the MM/dd/yyyy
     * pattern, and that stored value is then pushed to the presenter as both its current date and
     * its calendar date.
     */
    @Override
    public void setHeaderDate(Date date, boolean showPrev) {
        if (showPrev) {
            imgPrev.setVisibility(View.VISIBLE);
        } else {
            imgPrev.setVisibility(View.INVISIBLE);
        }

        currentDate = DateUtils.formatDate(date, "MM/dd/yyyy", Locale.US);
        formatDateShow(date);
        tvCurrentDate.setTextColor(Color.WHITE);
        getPresenter().setCurrentDate(currentDate);
        getPresenter().setCalendarDate(currentDate);
    }

    /**
     * Variant for dates chosen from the calendar. It updates the header and currentDate the same
     * way as setHeaderDate, but does not call setCurrentDate or setCalendarDate on the presenter.
     */
    @Override
    public void setHeaderDateFromCalendar(Date date, boolean showPrev) {
        if (showPrev) {
            imgPrev.setVisibility(View.VISIBLE);
        } else {
            imgPrev.setVisibility(View.INVISIBLE);
        }

        currentDate = DateUtils.formatDate(date, "MM/dd/yyyy", Locale.US);
        formatDateShow(date);
        tvCurrentDate.setTextColor(Color.WHITE);
    }

    /**
     * The one tooltip this screen keeps a handle to. showToolTip closes it before building
     * another, so an earlier tip does not stay on screen, and closeMe closes it before leaving the
     * book.
     */
    private Tooltip tooltip;

    /**
     * Errors from dismiss are printed and ignored, so a failing dismiss does not stop the caller.
     */
    private void closeToolTip() {
        if (tooltip != null) {
            try {
                tooltip.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The old tip is closed in every case, but a new one only appears when the tab container is
     * hidden or the book is in week view. The tip is anchored on tvCurrentDate and goes away on a
     * tap.
     */
    @Override
    public void showToolTip(String message) {
        closeToolTip();
        if (containerTab.getVisibility() == View.GONE || mWeekViewType == TYPE_WEEK_VIEW) {
            tooltip = new Tooltip.Builder(tvCurrentDate)
                    .setText(message)
                    .setCancelable(true)
                    .setBackgroundColor(Utilities.getColor(R.color.colorAccent, getContext()))
                    .setTextColor(Color.WHITE)
                    .setDismissOnClick(true)
                    .setCornerRadius(10)
                    .setLineSpacing(1f, 1.3f)
                    .setTextSize(R.dimen._6ssp)
                    .show();
        }
    }


    /**
     * WeekView.goToDate takes a Calendar, so the Date is wrapped first; shouldScrollToHour is
     * passed straight through.
     */
    @Override
    public void goToDateOnBook(Date date, boolean shouldScrollToHour) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        mWeekView.goToDate(calendar, shouldScrollToHour);
    }

    /**
     * Scrolls to the whole hour of the present time with the minutes dropped, for example hour 14
     * at 2:40 PM.
     */
    @Override
    public void goToCurrentHour() {
        Date currentHour = DateUtils.now();
        Integer currentHourInt = DateUtils.getHourMinSec(currentHour, Calendar.HOUR_OF_DAY);
        mWeekView.goToHour(currentHourInt);
    }

    /**
     * Event Listener
     */
    @OnClick({R.id.imgPrev, R.id.imgNext, R.id.tvCurrentDate, R.id.tvToday, R.id.tvCheckIn, R.id.tvUnAssign,
            R.id.tvHoldOnBook, R.id.tvPrintAppointment, R.id.tvUpdateStatus, R.id.tvOk, R.id.tvCancel, R.id.imgBack,
            R.id.fabEdit, R.id.fabMinMax, R.id.tvBlockAll, R.id.container_imgCopy, R.id.container_imgMove,
            R.id.container_imgEdit, R.id.container_imgDelete, R.id.imgCopy, R.id.imgEdit, R.id.imgDelete,
            R.id.imgMove, R.id.tvCopy, R.id.tvMove, R.id.tvEdit, R.id.tvDelete, R.id.imgSearchAppointment})
    public void onViewClicked(View view) {
        // ButterKnife sends every view listed above to this method. Open search pickers are closed
        // before any action, so even a tap that does nothing below, such as tvToday while a child
        // fragment is shown, still closes them.
        getPresenter().closeAllSearch();

        switch (view.getId()) {
            case R.id.imgBack:
                closeMe();
                break;
            case R.id.imgSearchAppointment:
                getPresenter().openAppointmentSearch();
                break;
            // The popup's choices come back to onAppointmentBookMenuItemClicked.
            case R.id.fabEdit:
                getPresenter().closeAllSearch();
                showAppointmentBookMenu();
                break;
            // Toggles the tab container. When it hides, the quick tool takes the title's place
            // only in day view; when it shows, the logo and title return. Either way the week view
            // then runs goToToday(false).
            case R.id.fabMinMax:
                if (containerTab.getVisibility() == View.GONE) {
                    containerTab.setVisibility(View.VISIBLE);
                    toggleQuickTool(false);
                } else {
                    containerTab.setVisibility(View.GONE);
                    if (getPresenter().getIsDayView()) {
                        toggleQuickTool(true);
                    } else {
                        toggleQuickTool(false);
                    }
                }

                mWeekView.goToToday(false);

                break;
            // The presenter receives the selected ids as they stand, which are empty strings when
            // nothing is selected.
            case R.id.tvPrintAppointment:
                getPresenter().printAppointment(mSelectedUserId, mSelectedAppointmentServiceId);
                break;
            case R.id.tvCheckIn:
                getPresenter().checkInAppointmentById(mSelectedAppointmentServiceId, mSelectedUserId);
                break;
            // The status popup reports its choice to onViewClickedMenuItem.
            case R.id.tvUpdateStatus:
                UiUtilities.showApptStatusMenu(getContext(), this::onViewClickedMenuItem);
                break;
            // tvHoldOnBook saves the appointment being made as HELD_ON_BOOK, and tvUnAssign saves
            // it as HELD_ON_LIST.
            case R.id.tvHoldOnBook:
                getPresenter().saveAppointment(AppointmentType.HELD_ON_BOOK);
                break;

            case R.id.tvUnAssign:
                getPresenter().saveAppointment(AppointmentType.HELD_ON_LIST);
                break;
            // Day navigation. The book is emptied first so old events are not shown under the new
            // date, and the header moves back one day. loadBookForDate and
            // refreshUnAssignAppointments then read the currentDate field, which setHeaderDate
            // sets. clearApptData runs last and drops the selected appointment data.
            case R.id.imgPrev:
                initializeWeekView();
                getPresenter().updateHeaderDate(DateUtils.subtract(currentDate, Calendar.DATE, 1));
                getPresenter().loadBookForDate(currentDate, false);
                getPresenter().refreshUnAssignAppointments(currentDate);
                getPresenter().clearApptData();
                break;

            // Same sequence as imgPrev, one day forward.
            case R.id.imgNext:
                initializeWeekView();
                getPresenter().updateHeaderDate(DateUtils.add(currentDate, Calendar.DATE, 1));
                getPresenter().loadBookForDate(currentDate, false);
                getPresenter().refreshUnAssignAppointments(currentDate);
                getPresenter().clearApptData();
                break;
            // Ignored while any child fragment is shown, because each child load hides
            // containerApptBook.
            case R.id.tvToday:
                if (TextUtils.isEmpty(currentChildFragmentLoaded)) {
                    initializeWeekView();
                    getPresenter().updateHeaderDate(DateUtils.today());
                    getPresenter().loadBookForDate(currentDate, false);
                    getPresenter().refreshUnAssignAppointments(currentDate);
                    getPresenter().clearApptData();
                }
                break;
            // The date picker opens only over the book, and only when the tab is hidden or the
            // book is not in day view. The picker gets the date from the presenter rule, or a date
            // one year before now when the rule returns null.
            case R.id.tvCurrentDate:
                if (TextUtils.isEmpty(currentChildFragmentLoaded)) {
                    if (containerTab.getVisibility() == View.GONE || !getPresenter().getIsDayView()) {
                        Date allowDate = getPresenter().ruleBl.getAllowViewApptPriorDate();

                        if (allowDate == null) {
                            allowDate = DateUtils.subtract(DateUtils.now(), Calendar.YEAR, 1);
                        }

                        // Choosing a date runs the same reload sequence as the day arrows. The
                        // time callback does nothing because only showDatePicker is used.
                        BsDateTimePicker bsDateTimePicker = new BsDateTimePicker(activity.getSupportFragmentManager(), new BsDateTimePicker.IDateTimePickerCallback() {
                            @Override
                            public void onSelectDate(Date date) {
                                initializeWeekView();
                                getPresenter().updateHeaderDate(date);
                                getPresenter().loadBookForDate(currentDate, false);
                                getPresenter().refreshUnAssignAppointments(currentDate);
                                getPresenter().clearApptData();
                            }

                            @Override
                            public void onSelectTime(Date date) {

                            }

                        });

                        bsDateTimePicker.showDatePicker(allowDate);
                    }
                }
                break;

            // While the block time child is loaded, Cancel goes to handleBlockTime with false for
            // the remembered column. Otherwise it cancels the make appointment flow and hides the
            // keyboard.
            case R.id.tvCancel:
                if (currentChildFragmentLoaded.equals("BlockTimeFragment")) {
                    getPresenter().handleBlockTime(mSelectedUserId, false);
                } else {
                    getPresenter().onCancelClick();
                    Keyboard.hideForce(getContext(), tvCancel);
                }
                break;

            //region makeAppointment
            case R.id.tvOk:
                // Mirrors tvCancel. handleBlockTime with true confirms the block for
                // mSelectedUserId; otherwise the presenter finishes the appointment being made.
                if (currentChildFragmentLoaded.equals("BlockTimeFragment")) {
                    getPresenter().handleBlockTime(mSelectedUserId, true);
                } else {
                    getPresenter().performMakeAppointmentOk();
                    Keyboard.hideForce(getContext(), tvCancel);
                }

                break;
            //endregion

            //region block all
            case R.id.tvBlockAll:
                // Sends an empty user id with true to handleBlockTime, and does nothing unless the
                // block time child is loaded.
                if (currentChildFragmentLoaded.equals("BlockTimeFragment")) {
                    getPresenter().handleBlockTime("", true);
                }
                break;
            //endregion

            // region appointment

            case R.id.imgEdit:
            // The icon, its container and its label all start the same action, so the whole
            // toolbar cell responds to a tap.
            case R.id.container_imgEdit:
            case R.id.tvEdit:
                getPresenter().onEditAppointment();
                break;

            case R.id.imgDelete:
            case R.id.container_imgDelete:
            case R.id.tvDelete:
                getPresenter().onDeleteAppointment();
                break;

            case R.id.imgCopy:
            case R.id.container_imgCopy:
            case R.id.tvCopy:
                // Flips copy mode on the presenter. The button highlight is not changed here;
                // toggleCopyMoveButton paints it when called.
                if (getPresenter().getIsCopyModeOn()) {
                    getPresenter().setIsCopyModeOn(false);
                } else {
                    getPresenter().setIsCopyModeOn(true);
                }
            break;

            case R.id.imgMove:
            case R.id.container_imgMove:
            case R.id.tvMove:
                // Flips move mode the same way as copy mode.
                if (getPresenter().getIsMoveModeOn()) {
                    getPresenter().setIsMoveModeOn(false);
                } else {
                    getPresenter().setIsMoveModeOn(true);
                }
            break;
            //endregion

        }
    }

    /**
     * Flow
     */
    @Override
    @NonNull
    public ApptBookScreenPresenter providePresenter() {
        // Also stores the host as DashboardActivity; every fragment transaction in this class uses
        // its FragmentManager. The cast needs the host to be a DashboardActivity, and
        // defaultApptUserId and isConfirmOnlineAppt must already hold the values from setParm.
        activity = ((DashboardActivity) getActivity());
        return new ApptBookScreenPresenter(activity.getPresenter(), getContext(), defaultApptUserId, isConfirmOnlineAppt);
    }

    /**
     * Switches to day view with grouping by user and registers this screen for every week view
     * callback. The one ClockTimer is started again here and stopped in onDestroyView; its ticks
     * call tick(), which redraws the header clock.
     */
    @Override
    public void initialize(boolean combineService) {
        this.isCombineService = combineService;
        mWeekView.setmUserGroupMode(true);
        mWeekViewType = TYPE_DAY_VIEW;
        mWeekView.setOnEventClickListener(this);
        mWeekView.setmEventMovedListener(this);
        mWeekView.setMonthChangeListener(this);
        mWeekView.setEventLongPressListener(this);
        mWeekView.setEmptyViewLongPressListener(this);
        mWeekView.setEmptyViewClickListener(this);
        mWeekView.setAddEventClickListener(this);
        mWeekView.setDropListener(this);

        clockTimer.startClock();

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds every @BindView field to the inflated layout. The unbinder is released in
        // onDestroyView.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.activity_appt_book_screen, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Stops the clock that initialize started and closes the search dropdown while
        // spSearchMenuItem is still bound. Unbinding comes last.
        super.onDestroyView();
        clockTimer.stopClock();
        closeSearchMenuItem();
        unbinder.unbind();
    }

    @Override
    public void closeMe() {
        // Back button dispatch on currentChildFragmentLoaded. Only from the book itself does it
        // return to the dashboard, closing the tooltip first. Each other child asks the presenter
        // to close its own flow, and AppointmentSearchFragment has no action here.
        switch (currentChildFragmentLoaded) {
            case "":
                closeToolTip();
                getPresenter().backToDashboard();
                break;

            case "MakeAppointmentNewFragment":
            case "MakeAppointmentFragment":
                getPresenter().cancelMakeAppointment();
                break;

            case "BlockTimeFragment":
                getPresenter().closeBlockTimeFragment();
                break;

            case "IxlaFenFragment":
                getPresenter().closeIxlaFen();

                break;
            case "AppointmentSearchFragment":
                break;
        }
    }

    @Override
    public void initializeWeekView() {
        // Empties the book by giving the week view a new empty list, so the next setEvents or
        // addUnAvailableSlot starts from nothing.
        if (mWeekView != null) {
            List<WeekViewEvent> events = new ArrayList<>();
            Calendar calendar = Calendar.getInstance();
            mWeekView.setEvents(events, calendar);
        }
    }

    @Override
    public void tick() {
        // Passes currentDate rather than now, so the date line stays on the viewed day and only
        // the time line changes with each tick.
        formatDateShow(currentDate);
    }

    /**
     * Converts appointments to WeekViewEvent objects. With an empty viewGroupId it keeps every
     * appointment isShowOnBook accepts; otherwise only those whose user id equals viewGroupId.
     * Each event ends duration minutes after its start, so a 10:00 start with duration 45 ends at
     * 10:45. Colors come from retention, status, block and held on book state, and icons from
     * getIcons. On any exception an error dialog is shown and null is returned.
     */
    private List<WeekViewEvent> getEvents(List<AppointmentServiceModel> appointments, String viewGroupId) {
        try {
            ArrayList<WeekViewEvent> events = new ArrayList<>();


            if (TextUtils.isEmpty(viewGroupId)) {
                for (AppointmentServiceModel appointment : appointments) {
                    if (isShowOnBook(appointment)) {
                        Date from = new Date(appointment.getServiceStartTimeNum());
                        Date to = DateUtils.add(new Date(appointment.getServiceStartTimeNum()), Calendar.MINUTE, appointment.getDuration().intValue());

                        Calendar fromCal = Calendar.getInstance();
                        fromCal.setTime(from);

                        // toCal starts as a clone of fromCal, keeping its calendar settings,
                        // before its time is set to the end.
                        Calendar toCal = (Calendar) fromCal.clone();
                        toCal.setTime(to);

                        // A non-zero group color marks the appointment as part of a group; the
                        // same value makes makeIcons add the group icon.
                        boolean isAssignOnGroup = false;
                        if (appointment.getGroupApptColor() != 0) {
                            isAssignOnGroup = true;
                        }

                        // The event identifier is the appointment service id and the group id is
                        // the employee's user id. That is how a click maps back to
                        // mSelectedAppointmentServiceId and mSelectedUserId.
                        WeekViewEvent event = new WeekViewEvent(appointment.getId(), formatAppointment(appointment), fromCal, toCal,
                                appointment.getUserInfo().getId(), EnumConverter.getRetentionString(appointment.getRetentionType()),
                                EnumConverter.getAppointmentStatusString(appointment.getAppointmentStatus()),
                                EnumConverter.getAppointmentConfirmStatusString(appointment.getAppointmentConfirmStatus()),
                                appointment.getIsBlock(),
                                getIsHeldOnBook(appointment.getAppointmentType()),
                                isAssignOnGroup,
                                appointment.getGroupApptColor());
                        event.setColor(Utilities.formatAppointmentBackColor(appointment.getRetentionType(), appointment.getAppointmentStatus(), event.isBlock(), event.isHeldOnBook()));
                        event.setTextColor(Utilities.formatAppointmentForeColor(appointment.getRetentionType(), appointment.getAppointmentStatus(), event.isBlock(), event.isHeldOnBook()));
                        event.setIcons(getIcons(appointment.getGroupApptColor(), appointment.getAppointmentConfirmStatus(), appointment.getCustomerResponseStatus()));
                        events.add(event);
                    }


                }
            } else {
                // Same construction as the branch above, limited to one employee's appointments.
                for (AppointmentServiceModel appointment : appointments) {
                    if (appointment.getUserInfo().getId().equals(viewGroupId) && isShowOnBook(appointment)) {
                        Date from = new Date(appointment.getServiceStartTimeNum());
                        Date to = DateUtils.add(new Date(appointment.getServiceStartTimeNum()), Calendar.MINUTE, appointment.getDuration().intValue());

                        Calendar fromCal = Calendar.getInstance();
                        fromCal.setTime(from);

                        Calendar toCal = (Calendar) fromCal.clone();
                        toCal.setTime(to);

                        boolean isAssignOnGroup = false;
                        if (appointment.getGroupApptColor() != 0) {
                            isAssignOnGroup = true;
                        }

                        WeekViewEvent event = new WeekViewEvent(appointment.getId(), formatAppointment(appointment), fromCal, toCal,
                                appointment.getUserInfo().getId(), EnumConverter.getRetentionString(appointment.getRetentionType()),
                                EnumConverter.getAppointmentStatusString(appointment.getAppointmentStatus()),
                                EnumConverter.getAppointmentConfirmStatusString(appointment.getAppointmentConfirmStatus()),
                                appointment.getIsBlock(),
                                getIsHeldOnBook(appointment.getAppointmentType()),
                                isAssignOnGroup,
                                appointment.getGroupApptColor());

                        event.setColor(Utilities.formatAppointmentBackColor(appointment.getRetentionType(), appointment.getAppointmentStatus(), event.isBlock(), event.isHeldOnBook()));
                        event.setTextColor(Utilities.formatAppointmentForeColor(appointment.getRetentionType(), appointment.getAppointmentStatus(), event.isBlock(), event.isHeldOnBook()));
                        event.setIcons(getIcons(appointment.getGroupApptColor(), appointment.getAppointmentConfirmStatus(), appointment.getCustomerResponseStatus()));
                        events.add(event);
                    }
                }
            }

            return events;
        } catch (Exception ex) {
            showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
            return null;
        }
    }

    /**
     * A customer response other than NONE takes priority over the confirm status. SMS_YES and
     * EMAIL_YES get the check status icon, SMS_CANCEL and EMAIL_CANCEL the cancel status icon, and
     * any other response none. Only with NONE does the confirm status pick the phone, voicemail,
     * email or SMS icon. The chosen icon id, or 0 for none, goes to makeIcons with the group
     * color.
     */
    private int[] getIcons(int groupColor, AppointmentConfirmStatus confirmStatus, CustomerResponseStatus customerResponseStatus) {
        if (!customerResponseStatus.equals(CustomerResponseStatus.NONE)) {
            switch (customerResponseStatus) {
                case SMS_YES:
                    return makeIcons(groupColor, R.drawable.ic_check_status_white);

                case SMS_CANCEL:
                    return makeIcons(groupColor, R.drawable.ic_cancel_status_white);

                case EMAIL_YES:
                    return makeIcons(groupColor, R.drawable.ic_check_status_white);

                case EMAIL_CANCEL:
                    return makeIcons(groupColor, R.drawable.ic_cancel_status_white);
                default:
                    return makeIcons(groupColor, 0);

            }
        } else {
            switch (confirmStatus) {
                case PHONE:
                    return makeIcons(groupColor, R.drawable.ic_phone_white);

                case VOICEMAIL:
                    return makeIcons(groupColor, R.drawable.ic_voice_mail_white);

                case EMAIL:
                    return makeIcons(groupColor, R.drawable.ic_email_white);

                case SMS:
                    return makeIcons(groupColor, R.drawable.ic_sms_white);
                default:
                    return makeIcons(groupColor, 0);

            }
        }
    }

    /**
     * Builds the icon list with the group icon first. groupColor 0 and icon 0 give an empty array,
     * a non-zero groupColor with icon 0 gives only the group icon, and both non-zero give the
     * group icon then the status icon.
     */
    private int[] makeIcons(int groupColor, int icon) {
        if (icon == 0) {
            if (groupColor != 0) {
                return new int[]{R.drawable.ic_group_white};
            }
        } else {
            if (groupColor != 0) {
                return new int[]{R.drawable.ic_group_white, icon};
            } else {
                return new int[]{icon};
            }
        }

        return new int[0];
    }

    private boolean getIsHeldOnBook(AppointmentType appointmentType) {
        return appointmentType == AppointmentType.HELD_ON_BOOK;
    }

    /**
     * Builds the text drawn inside an event. In combined service mode it is only the item
     * description, with the t57 string on a line above when the customer cancelled by email or
     * SMS. Otherwise a block shows its start time, and an appointment shows start, duration, count
     * and customer, for example 10:00 AM (45m) on one line and 3) followed by the formatted name
     * on the next. A cancelled response puts t57 on top and stops there. Otherwise the item name
     * follows, plus the upper cased kit name after an asterisk.
     */
    private String formatAppointment(AppointmentServiceModel appointment) {
        StringBuilder builder = new StringBuilder();

        if (isCombineService) {
            if (appointment.getCustomerResponseStatus().equals(CustomerResponseStatus.EMAIL_CANCEL) || appointment.getCustomerResponseStatus().equals(CustomerResponseStatus.SMS_CANCEL)) {
                builder.append(appointment.getItemDescr()).append("\n");
                builder.insert(0, String.format("%s\n", getString(R.string.t57)));
                return builder.toString();
            } else {
                return appointment.getItemDescr();
            }
        }

        if (appointment.getIsBlock()) {
            builder.append(String.format("%s\n", DateUtils.format(new Date(appointment.getServiceStartTimeNum()), "h:mm a", Locale.US)));
        } else {
            builder.append(String.format("%s (%sm)\n%s) %s\n", DateUtils.format(new Date(appointment.getServiceStartTimeNum()), "h:mm a", Locale.US), appointment.getDuration(), appointment.getApptCount(), Utilities.formatCustomerName(appointment.getCustomerInfo().getFirstName(), appointment.getCustomerInfo().getLastName())));
        }

        if (appointment.getCustomerResponseStatus().equals(CustomerResponseStatus.EMAIL_CANCEL) || appointment.getCustomerResponseStatus().equals(CustomerResponseStatus.SMS_CANCEL)) {
            builder.insert(0, String.format("%s\n", getString(R.string.t57)));
            return builder.toString();
        }


        if (TextUtils.isEmpty(appointment.getKitName())) {
            builder.append(appointment.getItemName());
        } else {
            builder.append(String.format("%s\n*%s", appointment.getItemName(), appointment.getKitName().toUpperCase()));
        }

        return builder.toString();
    }

    /**
     * Turns employees into week view columns, each keyed by employee id with the nick name and the
     * picture from the lookup. Any selection is cleared first through resetApptColor. In user view
     * each column takes the employee's own back and fore colors; otherwise transparent and white.
     * With showUnAssign set, the employee flagged as unassigned appointment holder gets
     * colorUnAssignHolder with white text in both views.
     */
    @Override
    public void loadEmployeesForBook(List<EmployeeBaseModel> employees, int numberOfDepts, boolean isUserView, boolean showUnAssign) {
        resetApptColor();
        ArrayList<WeekViewGroup> groups = new ArrayList<WeekViewGroup>();

        int backColor = Utilities.getColor(R.color.transparent, activity.getBaseContext());
        int foreColor = Utilities.getColor(R.color.white, activity.getBaseContext());

        if (employees.size() > 0) {
            if (isUserView) {
                //format for colors must be set from employee

                for (EmployeeBaseModel employee : employees) {
                    if (showUnAssign) {
                        if (employee.getEmployeeSalon().getIsUnAssignApptHolder()) {
                            groups.add(new WeekViewGroup(employee.getId(), employee.getNickName(), Utilities.getColor(R.color.colorUnAssignHolder, getContext()), Color.WHITE, POSApplication.lookupWrapper.getLookUpEmployee().getPic(employee.getId())));
                        } else {
                            groups.add(new WeekViewGroup(employee.getId(), employee.getNickName(), Utilities.getColor(employee.getEmployeeSalon().getBackColor().intValue()), Utilities.getColor(employee.getEmployeeSalon().getForeColor().intValue()), POSApplication.lookupWrapper.getLookUpEmployee().getPic(employee.getId())));
                        }
                    } else {
                        groups.add(new WeekViewGroup(employee.getId(), employee.getNickName(), Utilities.getColor(employee.getEmployeeSalon().getBackColor().intValue()), Utilities.getColor(employee.getEmployeeSalon().getForeColor().intValue()), POSApplication.lookupWrapper.getLookUpEmployee().getPic(employee.getId())));
                    }

                }

            } else {
                for (EmployeeBaseModel employee : employees) {
                    if (showUnAssign) {
                        if (employee.getEmployeeSalon().getIsUnAssignApptHolder()) {
                            groups.add(new WeekViewGroup(employee.getId(), employee.getNickName(), Utilities.getColor(R.color.colorUnAssignHolder, getContext()), Color.WHITE, POSApplication.lookupWrapper.getLookUpEmployee().getPic(employee.getId())));
                        } else {
                            groups.add(new WeekViewGroup(employee.getId(), employee.getNickName(), backColor, foreColor, POSApplication.lookupWrapper.getLookUpEmployee().getPic(employee.getId())));
                        }
                    } else {
                        groups.add(new WeekViewGroup(employee.getId(), employee.getNickName(), backColor, foreColor, POSApplication.lookupWrapper.getLookUpEmployee().getPic(employee.getId())));
                    }


                }
            }

            // At most numberOfDepts columns are visible at once, so 8 employees with numberOfDepts
            // 5 show 5 at a time.
            mWeekView.setNoOfVisibleGroups(Math.min(employees.size(), numberOfDepts));
        } else {
            // With no employees, a single N/A column keyed by GlobalConst.APPT_FAKE_ID is added so
            // the book still has a column. onAddEventClicked, onEmptyViewLongPress and the booking
            // branch of onEmptyViewClicked ignore taps on it.
            mWeekView.setNoOfVisibleGroups(Math.min(1, numberOfDepts));
            groups.add(new WeekViewGroup(GlobalConst.APPT_FAKE_ID, "N/A", backColor, foreColor, POSApplication.lookupWrapper.getLookUpEmployee().getPic("")));

        }


        mWeekView.setGroupList(groups);
        mWeekView.invalidate();
        mWeekView.setZoomFocusPointEnabled(true);
        mWeekView.setZoomFocusPoint(0);
    }

    @Override
    public void loadAppointments(Date date, List<AppointmentServiceModel> appointments, List<EmployeeBaseModel> threeDayEmployees, WorkHourBaseModel businessWorkingDateHour, boolean shouldScrollToCurrentHour) {
        try {
            // Only day view is filled here; in any other view the call does nothing. Appointments
            // become events, the placeholder is kept if still free, and the result replaces the
            // book's events. Unavailable hours are added per column after that, and they must come
            // after setEvents because addUnAvailableSlot appends to the list the view already
            // holds.
            if (mWeekViewType == TYPE_DAY_VIEW) {
                resetApptColor();
                List<WeekViewEvent> events = new ArrayList<>();

                if (appointments.size() > 0) {
                    events = getEvents(appointments, "");
                }


                // Keep the placeholder event unless an appointment now covers its slot
                try {
                    if (mWeekView.getEvents() != null) {

                        // The placeholder is any current event whose event id is the string -100,
                        // and only the first one found is considered.
                        List<WeekViewEvent> mEvents = RetroStream.getStream(mWeekView.getEvents())
                                .filter(ApptBookScreenActivity::isFakeEvent).collect(Collectors.toList());


                        if (mEvents.size() > 0) {
                            Calendar fromCal = mEvents.get(0).getStartTime();
                            Calendar toCal = mEvents.get(0).getEndTime();
                            String subUserId = mEvents.get(0).getGroupId();

                            // The placeholder's times are moved onto the loaded date and shrunk by
                            // one second at each end. For a placeholder from 10:00 to 10:30 the
                            // window is 10:00:01 to 10:29:59, so an appointment from 10:15 to
                            // 10:45 covers the end point and drops the placeholder, while one
                            // ending exactly at 10:00 touches neither point and keeps it.
                            Date fromLockDate = DateUtils.add(DateUtils.concatenateDateTime(date, fromCal.getTime()), Calendar.SECOND, 1);
                            Date toLockDate = DateUtils.add(DateUtils.concatenateDateTime(date, toCal.getTime()), Calendar.SECOND, -1);

                            // Only live appointments in the placeholder's column count here;
                            // cancelled, no-show, service package and held on list entries are
                            // ignored.
                            long checkDupCount = RetroStream.getStream(appointments)
                                    .filter(appointment -> isSameUser(subUserId, appointment))
                                    .filter(ApptBookScreenActivity::isNotCancelled)
                                    .filter(ApptBookScreenActivity::isNotNoShow)
                                    .filter(ApptBookScreenActivity::isNotServicePackage)
                                    .filter(ApptBookScreenActivity::isNotHeldOnList)
                                    .filter(appointment -> isInDateRange(fromLockDate, toLockDate, appointment))
                                    .count();


                            // events is null only when getEvents failed, and the placeholder is
                            // then not added back.
                            if (checkDupCount == 0) {
                                if (events != null) {
                                    events.add(mEvents.get(0));
                                }

                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                Calendar firstDate = Calendar.getInstance();
                mWeekView.setEvents(events, firstDate);


                // A column gets blocked hours only if its id matches an employee in
                // threeDayEmployees, and the first match supplies the working hours.
                for (WeekViewGroup group : mWeekView.getGroupList()) {
                    List<EmployeeBaseModel> filteredEmployee = RetroStream.getStream(threeDayEmployees)
                            .filter(employee -> isEmployeeGroupMatch(group, employee)).collect(Collectors.toList());
                    if (filteredEmployee.size() > 0) {
                        setUnavailableHours(group.getId(), date, filteredEmployee.get(0), businessWorkingDateHour);
                    }
                }

                mWeekView.invalidate();
                // The scroll to the current hour is posted 100 ms later on the week view rather
                // than run at once.
                if (shouldScrollToCurrentHour) {
                    mWeekView.postDelayed(this::goToCurrentHour, 100);
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void loadWeeklyAppointments(List<AppointmentServiceModel> appointments) {
        // Week view filling. Only appointments of the employee the presenter currently views by
        // are shown, using getCurrentViewById as the group filter. Unlike loadAppointments, no
        // placeholder and no unavailable hours are added.
        List<WeekViewEvent> events = getEvents(appointments, getPresenter().getCurrentViewById());
        Calendar firstDate = Calendar.getInstance();
        mWeekView.setEvents(events, firstDate);
        mWeekView.invalidate();

    }

    /**
     * Set by initialize. When true, formatAppointment shows only the item description, plus the
     * cancel line when the customer cancelled.
     */
    private boolean isCombineService;

    /**
     * Keeps service packages and cancelled or no-show appointments off the book. The appointment
     * type is not checked here, so held on list items pass.
     */
    private boolean isShowOnBook(AppointmentServiceModel serviceModel) {
        return !serviceModel.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE) &&
                !serviceModel.getAppointmentStatus().equals(AppointmentStatus.CANCEL) &&
                !serviceModel.getAppointmentStatus().equals(AppointmentStatus.NO_SHOW);
    }


    /**
     * Maps a tapped column to the employee id sent to the presenter. In day view the columns are
     * employees, so the column id is used as is. In other views user group mode is off, so the
     * presenter's current view id is used instead.
     */
    private String getGroupId(String groupId) {
        if (mWeekViewType == TYPE_DAY_VIEW) {
            return groupId;
        }

        return getPresenter().getCurrentViewById();
    }

    @Override
    public void setBusinessClose(Date fromDate, Date toDate) {
        // Switches to day view, empties the book, and covers every column with one unavailable
        // slot from fromDate to toDate.
        try {
            mWeekViewType = TYPE_DAY_VIEW;
            resetApptColor();
            List<WeekViewEvent> events = new ArrayList<>();
            Calendar firstDate = Calendar.getInstance();
            mWeekView.setEvents(events, firstDate);

            for (WeekViewGroup group : mWeekView.getGroupList()) {
                addUnAvailableSlot(group.getId(), fromDate, toDate);
            }

            mWeekView.invalidate();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void setBusinessHours(Date openTime, Date closedTime, int bookTimeUnit) {
        // Limits the visible day to business hours, split into hour and minute, so an open time of
        // 9:30 AM gives min time 9 and min minute 30. A bookTimeUnit of 0 falls back to 15
        // minutes, and the same unit sets both the time column resolution and the step for new
        // events.
        int openTimeHour = DateUtils.getHourMinSec(openTime, Calendar.HOUR_OF_DAY);
        mWeekView.setMinTime(openTimeHour);
        int openTimeMinute = DateUtils.getHourMinSec(openTime, Calendar.MINUTE);
        mWeekView.setMinMinute(openTimeMinute);

        int closedTimeHour = DateUtils.getHourMinSec(closedTime, Calendar.HOUR_OF_DAY);
        mWeekView.setMaxTime(closedTimeHour);
        int closedTimeMinute = DateUtils.getHourMinSec(closedTime, Calendar.MINUTE);
        mWeekView.setMaxMinute(closedTimeMinute);


        if (bookTimeUnit == 0) {
            bookTimeUnit = 15;
            mWeekView.setTimeColumnResolution(bookTimeUnit);
        } else {
            mWeekView.setTimeColumnResolution(bookTimeUnit);
        }

        mWeekView.setNewEventTimeResolutionInMinutes(bookTimeUnit);
    }

    @Override
    public void showMakeAppointmentToolBar(ShowAppointmentToolbarType apptToolbarType, boolean hideSearchAppt, boolean hideHoldOnBook) {
        // Title bar buttons for each toolbar type. SHOW_CUSTOMER_DETAILS shows only OK and Cancel.
        // SHOW_MAKE_APPT shows unassign, hold on book unless hideHoldOnBook, and the menu search
        // unless hideSearchAppt. REQUEST_PRICE hides all of them. HIDE_ALL hides the buttons but
        // keeps the menu search visible.
        switch (apptToolbarType) {
            case SHOW_CUSTOMER_DETAILS:
                tvUnAssign.setVisibility(View.GONE);
                tvHoldOnBook.setVisibility(View.GONE);
                toggleOk(true);
                tvCancel.setVisibility(View.VISIBLE);
                spSearchMenuItem.setVisibility(View.GONE);
                break;
            case SHOW_MAKE_APPT:
                if (hideHoldOnBook) {
                    tvUnAssign.setVisibility(View.VISIBLE);
                    tvHoldOnBook.setVisibility(View.GONE);
                } else {
                    tvUnAssign.setVisibility(View.VISIBLE);
                    tvHoldOnBook.setVisibility(View.VISIBLE);
                }

                toggleOk(false);
                tvCancel.setVisibility(View.GONE);

                if (hideSearchAppt) {
                    spSearchMenuItem.setVisibility(View.GONE);
                } else {
                    spSearchMenuItem.setVisibility(View.VISIBLE);
                }
                break;


            case REQUEST_PRICE:
                tvUnAssign.setVisibility(View.GONE);
                tvHoldOnBook.setVisibility(View.GONE);
                toggleOk(false);
                tvCancel.setVisibility(View.GONE);
                spSearchMenuItem.setVisibility(View.GONE);
                break;

            case HIDE_ALL:
                tvUnAssign.setVisibility(View.GONE);
                tvHoldOnBook.setVisibility(View.GONE);
                toggleOk(false);
                tvCancel.setVisibility(View.GONE);
                spSearchMenuItem.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void toggleCopyMoveButton(boolean isCopy, boolean isMove) {
        // Highlights the icon of the active mode with the pink rounded background and clears the
        // other. When both flags are true, copy wins because it is tested first.
        try {
            if (!isCopy && !isMove) {
                imgCopy.setBackgroundResource(android.R.color.transparent);
                imgMove.setBackgroundResource(android.R.color.transparent);
            } else if (isCopy) {
                imgCopy.setBackgroundResource(R.drawable.pf_round_corner_highlight_pink);
                imgMove.setBackgroundResource(android.R.color.transparent);
            } else {
                imgMove.setBackgroundResource(R.drawable.pf_round_corner_highlight_pink);
                imgCopy.setBackgroundResource(android.R.color.transparent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void showToolBar(boolean hideSearchAppt, boolean hideHoldOnBook) {
        // Rebuilds the title bar for whatever currentChildFragmentLoaded names. The book state
        // brings back date controls, status actions and the saved title. The make appointment
        // states hide date controls and set unassign, hold on book and menu search by the flags.
        // Block time shows Block All, OK and Cancel. IxlaFen falls through into the appointment
        // search case, so both end with the whole title bar hidden.
        switch (currentChildFragmentLoaded) {
            case "":
                tvToday.setVisibility(View.VISIBLE);
                imgPrev.setVisibility(View.VISIBLE);
                imgNext.setVisibility(View.VISIBLE);
                // Restores the title saved when a child was entered, then empties the saved value.
                tvScreenName.setText(prevTitle);
                prevTitle = "";
                togglePrintAppointment(true);
                toggleUpdateStatus(true);
                tvCheckIn.setVisibility(View.VISIBLE);

                toggleBlockAll(false);
                toggleOk(false);
                tvCancel.setVisibility(View.GONE);

                tvUnAssign.setVisibility(View.GONE);
                tvHoldOnBook.setVisibility(View.GONE);

                spSearchMenuItem.setVisibility(View.GONE);
                imgSearchAppointment.setVisibility(View.VISIBLE);

                containerTitleBar.setVisibility(View.VISIBLE);
                // Quick tool visibility follows the tab container, the same rule showDayViewUi
                // applies.
                if (containerTab.getVisibility() == View.VISIBLE) {
                    toggleQuickTool(false);
                } else {
                    toggleQuickTool(true);
                }
                break;
            case "MakeAppointmentNewFragment":
            case "MakeAppointmentFragment":
                tvToday.setVisibility(View.GONE);
                imgPrev.setVisibility(View.GONE);
                imgNext.setVisibility(View.GONE);
                // Saves the current title so a return to the book can restore it, then blanks it
                // while the child is shown.
                prevTitle = tvScreenName.getText().toString();
                tvScreenName.setText("");
                togglePrintAppointment(false);
                toggleUpdateStatus(false);
                tvCheckIn.setVisibility(View.GONE);

                toggleBlockAll(false);
                toggleOk(false);
                tvCancel.setVisibility(View.GONE);

                if (hideHoldOnBook) {
                    tvUnAssign.setVisibility(View.VISIBLE);
                    tvHoldOnBook.setVisibility(View.GONE);
                } else {
                    tvUnAssign.setVisibility(View.VISIBLE);
                    tvHoldOnBook.setVisibility(View.VISIBLE);
                }

                if (hideSearchAppt) {
                    spSearchMenuItem.setVisibility(View.GONE);
                    imgSearchAppointment.setVisibility(View.GONE);
                } else {
                    spSearchMenuItem.setVisibility(View.VISIBLE);
                    imgSearchAppointment.setVisibility(View.GONE);
                }

                containerTitleBar.setVisibility(View.VISIBLE);
                toggleQuickTool(false);
                break;
            case "BlockTimeFragment":
                tvToday.setVisibility(View.GONE);
                imgPrev.setVisibility(View.GONE);
                imgNext.setVisibility(View.GONE);
                prevTitle = tvScreenName.getText().toString();
                tvScreenName.setText("");
                togglePrintAppointment(false);
                toggleUpdateStatus(false);
                tvCheckIn.setVisibility(View.GONE);

                toggleBlockAll(true);
                toggleOk(true);
                tvCancel.setVisibility(View.VISIBLE);

                tvUnAssign.setVisibility(View.GONE);
                tvHoldOnBook.setVisibility(View.GONE);

                spSearchMenuItem.setVisibility(View.GONE);
                imgSearchAppointment.setVisibility(View.GONE);

                containerTitleBar.setVisibility(View.VISIBLE);
                toggleQuickTool(false);
                break;
            case "IxlaFenFragment":
                toggleBlockAll(false);
                togglePrintAppointment(false);
                toggleUpdateStatus(false);
                tvCheckIn.setVisibility(View.GONE);
                imgPrev.setVisibility(View.GONE);
                imgNext.setVisibility(View.GONE);
                tvToday.setVisibility(View.GONE);

                spSearchMenuItem.setVisibility(View.GONE);
                imgSearchAppointment.setVisibility(View.GONE);
                toggleQuickTool(false);
                // falls through
            case "AppointmentSearchFragment":
                toggleBlockAll(false);
                togglePrintAppointment(false);
                toggleUpdateStatus(false);
                tvCheckIn.setVisibility(View.GONE);
                imgPrev.setVisibility(View.GONE);
                imgNext.setVisibility(View.GONE);
                tvToday.setVisibility(View.GONE);

                spSearchMenuItem.setVisibility(View.GONE);
                imgSearchAppointment.setVisibility(View.GONE);
                containerTitleBar.setVisibility(View.GONE);
                toggleQuickTool(false);
                break;
        }
    }

    @Override
    public void loadMenuSearch(List<MenuSearchDto> menuSearchDtos, boolean isMakeAppointment) {
        // Shows the menu item search in place of the appointment search icon, starting collapsed,
        // with a new adapter over menuSearchDtos. isMakeAppointment decides setIsUseKeyboard.
        // While the dropdown is open the title container is hidden, and it comes back when the
        // dropdown closes, together with hiding the keyboard.
        if (spSearchMenuItem != null) {
            spSearchMenuItem.setVisibility(View.VISIBLE);
            imgSearchAppointment.setVisibility(View.GONE);
            setSearchDefaultSize(true);

            spSearchMenuItem.setIsUseKeyboard(isMakeAppointment);
            mSearchMenuItemsAdapter = new SearchMenuItemsAdapter(getContext(), menuSearchDtos);
            spSearchMenuItem.setAdapter(mSearchMenuItemsAdapter);
            spSearchMenuItem.setOnItemSelectedListener(mOnItemSelectedListener);
            spSearchMenuItem.setStatusListener(new IStatusListener() {
                @Override
                public void spinnerIsClosing() {
                    containerTitle.setVisibility(View.VISIBLE);
                    Keyboard.hideForce(getContext(), tvCancel);
                }

                @Override
                public void spinnerIsOpening() {
                    containerTitle.setVisibility(View.GONE);
                }
            });

            spSearchMenuItem.setSearchHint(getString(R.string.l335));
        }
    }

    /**
     * A pick is forwarded to the presenter only when the item has a non-empty menu item id; any
     * other pick just collapses the field. Starting a search widens the field and closes the
     * customer search, and finishing collapses it and hides the keyboard.
     */
    private OnItemSelectedListener mOnItemSelectedListener = new OnItemSelectedListener() {

        @Override
        public void onItemSelected(View view, int position, long id) {
            try {
                Keyboard.hideForce(getContext(), tvCancel);
                MenuSearchDto menuSearchDto = (MenuSearchDto) mSearchMenuItemsAdapter.getItem(position);
                if (menuSearchDto != null) {
                    setSearchDefaultSize(true);
                    if (!TextUtils.isEmpty(menuSearchDto.getMenuItemId())) {
                        getPresenter().onMenuSearchItemClick(menuSearchDto);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onNothingSelected() {}

        @Override
        public void onStartSearch() {
            setSearchDefaultSize(false);
            getPresenter().closeCustomerSearch();
        }

        @Override
        public void onDoneSelect() {
            setSearchDefaultSize(true);
            Keyboard.hideForce(getContext(), tvCancel);
        }
    };

    @Override
    public void showDayViewUi() {
        // Day view shows the appointment search icon and the print, status and check-in actions.
        // showWeekViewUi hides the same views and always keeps the quick tool hidden.
        spSearchMenuItem.setVisibility(View.GONE);
        imgSearchAppointment.setVisibility(View.VISIBLE);
        togglePrintAppointment(true);
        toggleUpdateStatus(true);
        tvCheckIn.setVisibility(View.VISIBLE);
        if (containerTab.getVisibility() == View.VISIBLE) {
            toggleQuickTool(false);
        } else {
            toggleQuickTool(true);
        }


    }

    @Override
    public void showWeekViewUi() {
        spSearchMenuItem.setVisibility(View.GONE);
        imgSearchAppointment.setVisibility(View.GONE);
        togglePrintAppointment(false);
        toggleUpdateStatus(false);
        tvCheckIn.setVisibility(View.GONE);
        toggleQuickTool(false);
    }

    @Override
    public void setSearchDefaultSize(boolean small) {
        // Switches the search field width between the search_collapse and search_expand
        // dimensions. A missing dimension resource is printed and leaves the width as it was.
        try {
            if (spSearchMenuItem != null) {
                if (small) {
                    ViewGroup.LayoutParams params = spSearchMenuItem.getLayoutParams();
                    params.width = (int) getResources().getDimension(R.dimen.search_collapse);
                    spSearchMenuItem.setLayoutParams(params);
                } else {
                    ViewGroup.LayoutParams params = spSearchMenuItem.getLayoutParams();
                    params.width = (int) getResources().getDimension(R.dimen.search_expand);
                    spSearchMenuItem.setLayoutParams(params);
                }
            }
        } catch (Resources.NotFoundException ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Tab Layout
     */

    @Override
    public void prepNewScreen() {
        // Puts the screen back into a fresh day view: one visible day with user columns, no
        // events, no selection, no copy or move source, no child fragment, and the tab container
        // shown.
        mWeekViewType = TYPE_DAY_VIEW;
        initializeWeekView();
        mWeekView.setNumberOfVisibleDays(1);
        mWeekView.setmUserGroupMode(true);
        getPresenter().clearApptData();
        getPresenter().setDayView(true);
        getPresenter().showDayViewUi();
        currentChildFragmentLoaded = "";
        mSelectedAppointmentServiceId = "";
        mSelectedUserId = "";
        appointmentWrapper = null;
        containerTab.setVisibility(View.VISIBLE);
        toggleQuickTool(false);
    }

    @Override
    public void loadTabFragment(Date date) {
        // The tab fragment shares this presenter and sits in container_appt_book_tab under the tag
        // ApptBookTabFragment. Unlike the child screens, it leaves currentChildFragmentLoaded
        // unchanged.
        ApptBookTabFragment apptBookTabFragment = ApptBookTabFragment.newInstance();
        apptBookTabFragment.setParm((PFTiPresenter) getPresenter(), date);
        ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(), apptBookTabFragment, R.id.container_appt_book_tab, "ApptBookTabFragment");
    }

    @Override
    public void loadConfirmOnlineAppt() {
        // The child screens use one pattern: show container_appt_book_children, hide the book,
        // record the tag in currentChildFragmentLoaded, and add the fragment under that same tag
        // so the matching close method can remove it.
        containerApptBookChildren.setVisibility(View.VISIBLE);
        containerApptBook.setVisibility(View.GONE);
        currentChildFragmentLoaded = "IxlaFenFragment";
        IxlaFenFragment ixlaFenFragment = IxlaFenFragment.newInstance();
        ixlaFenFragment.setParm((PFTiPresenter) getPresenter());
        ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(), ixlaFenFragment, R.id.container_appt_book_children, "IxlaFenFragment");
    }

    @Override
    public void closeIxlaFenFragment() {
        // Each close reverses that pattern. It then reloads the book and the unassigned list for
        // currentDate and clears the selected appointment data, so changes made in the child
        // appear on the book.
        containerApptBook.setVisibility(View.VISIBLE);
        containerApptBookChildren.setVisibility(View.GONE);
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(), "IxlaFenFragment");
        currentChildFragmentLoaded = "";
        getPresenter().loadBookForDate(currentDate, false);
        getPresenter().refreshUnAssignAppointments(currentDate);
        getPresenter().clearApptData();
    }

    /**
     * Appointment Search
     */

    @Override
    public void loadAppointmentSearch(boolean isAdvSearch) {
        containerApptBookChildren.setVisibility(View.VISIBLE);
        containerApptBook.setVisibility(View.GONE);
        currentChildFragmentLoaded = "AppointmentSearchFragment";
        AppointmentSearchFragment appointmentSearchFragment = AppointmentSearchFragment.newInstance();
        appointmentSearchFragment.setParm((PFTiPresenter) getPresenter(), isAdvSearch);
        ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(), appointmentSearchFragment, R.id.container_appt_book_children, "AppointmentSearchFragment");
    }

    @Override
    public void closeAppointmentSearchFragment(boolean refreshData) {
        containerApptBook.setVisibility(View.VISIBLE);
        containerApptBookChildren.setVisibility(View.GONE);
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(), "AppointmentSearchFragment");
        currentChildFragmentLoaded = "";
        // With refreshData false the book returns without reloading and keeps the events shown
        // before the search.
        if (refreshData) {
            getPresenter().loadBookForDate(currentDate, false);
            getPresenter().refreshUnAssignAppointments(currentDate);
            getPresenter().clearApptData();
        }
    }

    /**
     * Make Appointment
     */
    @Override
    public void loadMakeAppointmentFragment(String employeeId, String menuItem, Date appointmentDate, boolean isCalendarSearch, boolean useNewScreen, boolean isWalkIn) {
        // Remove any make appointment screen that is still loaded
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(), "MakeAppointmentNewFragment");
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(), "MakeAppointmentFragment");

        // useNewScreen chooses between two screens. MakeAppointmentNewFragment hides hold on book
        // and unassign right away. MakeAppointmentFragment first asks the presenter to load the
        // menu item search. Both receive the date twice: once through the MM/dd/yyyy pattern and
        // once as given.
        if (useNewScreen) {
            tvHoldOnBook.setVisibility(View.GONE);
            tvUnAssign.setVisibility(View.GONE);
            containerApptBookChildren.setVisibility(View.VISIBLE);
            containerApptBook.setVisibility(View.GONE);
            currentChildFragmentLoaded = "MakeAppointmentNewFragment";
            MakeAppointmentNewFragment makeAppointmentFragment = MakeAppointmentNewFragment.newInstance();
            makeAppointmentFragment.setParm((PFTiPresenter) getPresenter(), employeeId, menuItem,
                    DateUtils.formatDate(appointmentDate, "MM/dd/yyyy", Locale.US), appointmentDate, isCalendarSearch, isWalkIn);

            ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(), makeAppointmentFragment, R.id.container_appt_book_children, "MakeAppointmentNewFragment");
        } else {
            getPresenter().loadMenuItemSearch();
            containerApptBookChildren.setVisibility(View.VISIBLE);
            containerApptBook.setVisibility(View.GONE);
            currentChildFragmentLoaded = "MakeAppointmentFragment";
            MakeAppointmentFragment makeAppointmentFragment = new MakeAppointmentFragment();
            makeAppointmentFragment.setParm((PFTiPresenter) getPresenter(), employeeId, menuItem,
                    DateUtils.formatDate(appointmentDate, "MM/dd/yyyy", Locale.US), appointmentDate, isCalendarSearch, isWalkIn);

            ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(), makeAppointmentFragment, R.id.container_appt_book_children, "MakeAppointmentFragment");
        }


    }

    @Override
    public void closeSearchMenuItem() {
        // Closes the menu search dropdown and hides the keyboard; errors are only printed.
        try {
            if (spSearchMenuItem != null) {
                spSearchMenuItem.closeDropDown();
                Keyboard.hideForce(getContext(), tvCancel);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void closeMakeAppointmentFragment(boolean useNewScreen) {
        // useNewScreen must match the value used to open the screen, because only the fragment
        // under that tag is removed.
        if (useNewScreen) {
            containerApptBook.setVisibility(View.VISIBLE);
            containerApptBookChildren.setVisibility(View.GONE);
            ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(), "MakeAppointmentNewFragment");
            currentChildFragmentLoaded = "";
            getPresenter().loadBookForDate(currentDate, false);
            getPresenter().refreshUnAssignAppointments(currentDate);
            getPresenter().clearApptData();
        } else {
            containerApptBook.setVisibility(View.VISIBLE);
            containerApptBookChildren.setVisibility(View.GONE);
            ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(), "MakeAppointmentFragment");
            currentChildFragmentLoaded = "";
            getPresenter().loadBookForDate(currentDate, false);
            getPresenter().refreshUnAssignAppointments(currentDate);
            getPresenter().clearApptData();
        }
    }

    @Override
    public void showUnAssignMenu(boolean isLock, boolean hideHoldOnBook) {
        try {
            // isLock false hides both buttons. True shows unassign, and also shows hold on book
            // unless hideHoldOnBook.
            if (isLock) {
                if (hideHoldOnBook) {
                    tvUnAssign.setVisibility(View.VISIBLE);
                    tvHoldOnBook.setVisibility(View.GONE);
                } else {
                    tvUnAssign.setVisibility(View.VISIBLE);
                    tvHoldOnBook.setVisibility(View.VISIBLE);
                }
            } else {
                tvUnAssign.setVisibility(View.GONE);
                tvHoldOnBook.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void showOnlineCancelStatus(boolean isShow) {
        // Blinks tvOnlineCancel with an alpha fade from 0 to 1 over 1000 ms, starting 20 ms late
        // and reversing endlessly. Hiding clears the animation first so the endless loop stops.
        if (isShow) {
            tvOnlineCancel.setVisibility(View.VISIBLE);
            Animation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(1000); //You can manage the blinking time with this parameter
            anim.setStartOffset(20);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            tvOnlineCancel.startAnimation(anim);
        } else {
            tvOnlineCancel.clearAnimation();
            tvOnlineCancel.setVisibility(View.GONE);
        }
    }

    /**
     * Block Times
     */
    @Override
    public void loadBlockTimeFragment(Date date, String userId) {
        // The block time child gets the column userId and the date. While it is loaded, tvOk,
        // tvCancel and tvBlockAll go to handleBlockTime.
        containerApptBookChildren.setVisibility(View.VISIBLE);
        containerApptBook.setVisibility(View.GONE);
        currentChildFragmentLoaded = "BlockTimeFragment";
        BlockTimeFragment blockTimeFragment = new BlockTimeFragment();
        blockTimeFragment.setParm((PFTiPresenter) getPresenter(), userId, date);
        ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(), blockTimeFragment, R.id.container_appt_book_children, "BlockTimeFragment");
    }

    @Override
    public void closeBlockTimeFragment() {
        containerApptBook.setVisibility(View.VISIBLE);
        containerApptBookChildren.setVisibility(View.GONE);
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(), "BlockTimeFragment");
        currentChildFragmentLoaded = "";
        getPresenter().loadBookForDate(currentDate, false);
        getPresenter().refreshUnAssignAppointments(currentDate);
        getPresenter().clearApptData();
    }

    /**
     * Recurring Options
     */

    @Override
    public void loadRecurringOptions() {

    }

    @Override
    public void closeRecurringOptions(boolean refresh) {
        // Removes the fragment tagged RecurringAptFragment and hides its container. With refresh,
        // the book is shown and reloaded; without it, the children container stays visible and the
        // book stays hidden.
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(), "RecurringAptFragment");
        containerRecurringAppt.setVisibility(View.GONE);
        currentChildFragmentLoaded = "";
        if (refresh) {
            containerApptBook.setVisibility(View.VISIBLE);
            containerApptBookChildren.setVisibility(View.GONE);
            getPresenter().loadBookForDate(currentDate, false);
            getPresenter().refreshUnAssignAppointments(currentDate);
            getPresenter().clearApptData();
        } else {
            containerApptBookChildren.setVisibility(View.VISIBLE);
            containerApptBook.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAddEventClicked(Calendar startTime, Calendar endTime, String subUserId) {
        // The week view's add event callback opens make appointment for that column, except on an
        // empty or GlobalConst.APPT_FAKE_ID column. The start minute is snapped with
        // Utilities.getNear15Minute, and the column id goes through getGroupId so week view books
        // for the viewed employee.
        getPresenter().closeAllSearch();
        if (!TextUtils.isEmpty(subUserId) && !subUserId.equalsIgnoreCase(GlobalConst.APPT_FAKE_ID)) {
            startTime.set(Calendar.MINUTE, Utilities.getNear15Minute(startTime.get(Calendar.MINUTE)));
            resetApptColor();
            getPresenter().clearApptData();
            getPresenter().openMakeAppointment(getGroupId(subUserId), startTime.getTime());
        }
    }

    private void clearSelectedAppointment() {
        mSelectedAppointmentServiceId = "";
        mSelectedUserId = "";
    }

    @Override
    public void onEventClick(WeekViewEvent event, RectF eventRect) {
        // Clicking the selected event again clears the presenter's appointment data and the copy
        // or move source. Clicking another event first clears the old data, then records the new
        // service id and column, paints the event colorSelectAppt and asks the presenter for its
        // details. In copy or move mode it also fetches the wrapper that a later empty slot tap
        // will use.
        getPresenter().closeAllSearch();
        if (mSelectedAppointmentServiceId.equals(event.getIdentifier())) {
            getPresenter().clearApptData();
            appointmentWrapper = null;
            mWeekView.invalidate();
        } else {
            if (!TextUtils.isEmpty(mSelectedAppointmentServiceId)) {
                getPresenter().clearApptData();
                appointmentWrapper = null;
            }

            mSelectedAppointmentServiceId = event.getIdentifier();
            mSelectedUserId = event.getGroupId();
            event.setColor(Utilities.getColor(R.color.colorSelectAppt, getContext()));
            getPresenter().showApptInfo(mSelectedAppointmentServiceId);
            mWeekView.invalidate();

            if (getPresenter().getIsCopyModeOn()) {
                appointmentWrapper = getPresenter().getCopyAppointmentWrapper(mSelectedAppointmentServiceId);

            } else if (getPresenter().getIsMoveModeOn()) {
                appointmentWrapper = getPresenter().getMoveAppointmentWrapper(mSelectedAppointmentServiceId);

            }
        }
    }

    @Override
    public void onDrop(View view, Calendar dropTime) {
    }

    @Override
    public void onEmptyViewClicked(Calendar eventDate, String subUserId) {
        // Checks in order: copy mode, move mode, unassign mode, then plain booking. Unassign mode
        // calls assignAppointment for the tapped column. Booking snaps the minute with
        // Utilities.getNear15Minute and opens make appointment. Data of an existing selection is
        // cleared before either of the last two runs.
        getPresenter().closeAllSearch();

        if (!isCopyAppointment(eventDate.getTime(), subUserId)) {
            if (!isMoveAppointment(eventDate.getTime(), subUserId)) {
                if (!TextUtils.isEmpty(mSelectedAppointmentServiceId)) {
                    getPresenter().clearApptData();
                }

                if (getPresenter().isUnAssignOn()) {
                    if (!TextUtils.isEmpty(subUserId)) {
                        mSelectedUserId = subUserId;
                        getPresenter().assignAppointment(subUserId);
                    }
                } else {
                    if (!TextUtils.isEmpty(subUserId) && !subUserId.equalsIgnoreCase(GlobalConst.APPT_FAKE_ID)) {
                        eventDate.set(Calendar.MINUTE, Utilities.getNear15Minute(eventDate.get(Calendar.MINUTE)));
                        resetApptColor();
                        getPresenter().clearApptData();
                        getPresenter().openMakeAppointment(getGroupId(subUserId), eventDate.getTime());
                    }
                }
            }
        }
    }

    @Override
    public void onEventLongPress(WeekViewEvent event, RectF eventRect) {
        // A long press on an event only clears the presenter data and the selected ids.
        getPresenter().closeAllSearch();
        getPresenter().clearApptData();
        clearSelectedAppointment();
    }

    @Override
    public void onEmptyViewLongPress(Calendar time, String subUserId) {
        // A long press on an empty slot opens block time for that column, in day view only. The
        // column is kept in mSelectedUserId so the later OK or Cancel can pass it to
        // handleBlockTime.
        getPresenter().closeAllSearch();
        if (getPresenter().getIsDayView()) {
            if (!TextUtils.isEmpty(subUserId) && !subUserId.equalsIgnoreCase(GlobalConst.APPT_FAKE_ID)) {
                mSelectedUserId = subUserId;
                getPresenter().openBlockTime(subUserId);
            }
        }
    }

    @Override
    public void onEventMoved(WeekViewEvent event, Calendar movedDate, Calendar movedToDate) {
        // A drag sends the event identifier, the target column mapped through getGroupId and the
        // new start time to the presenter.
        getPresenter().closeAllSearch();
        getPresenter().moveAppointmentByDrag(event.getIdentifier(), getGroupId(event.getGroupId()), movedDate.getTime());

    }


    /**
     * Appends one block to the events the view already holds and sets the list back, so it must
     * run after the day's events are set, and each call adds to earlier ones. The start takes only
     * the hour and minute of fromDate on today's calendar date. The end is the start plus
     * DateUtils.subtractDateToMinutes(fromDate, toDate) minutes. The slot is titled with the c15
     * string and placed in column groupId.
     */
    private void addUnAvailableSlot(String groupId, Date fromDate, Date toDate) {
        try {
            List<WeekViewEvent> events = mWeekView.getEvents();
            Calendar fromCal = Calendar.getInstance();
            fromCal.set(Calendar.HOUR_OF_DAY, DateUtils.getHourMinSec(fromDate, Calendar.HOUR_OF_DAY));
            fromCal.set(Calendar.MINUTE, DateUtils.getHourMinSec(fromDate, Calendar.MINUTE));
            fromCal.set(Calendar.MONTH, fromCal.get(Calendar.MONTH));
            fromCal.set(Calendar.YEAR, fromCal.get(Calendar.YEAR));
            Calendar toCal = (Calendar) fromCal.clone();
            toCal.add(Calendar.HOUR_OF_DAY, 0);
            toCal.add(Calendar.MINUTE, DateUtils.subtractDateToMinutes(fromDate, toDate));

            WeekViewEvent blockTimeEvent = new WeekViewEvent(getString(R.string.c15), "", fromCal, toCal, groupId, "", "", "", false, false, true, false, 0);
            events.add(blockTimeEvent);
            mWeekView.setEvents(events, Calendar.getInstance());

        } catch (Exception ex) {
            showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }

    }

    /**
     * For the weekday of currentAppointment, compares the business hours with the employee's. If
     * the employee does not work that day and Utilities.isTodayOverride returns false, the whole
     * business day is blocked. Otherwise the gaps before the employee starts and after they finish
     * are blocked: business hours 9:00 AM to 7:00 PM and employee hours 10:00 AM to 5:00 PM give
     * 9:00 to 9:59:59 AM and 5:00:01 to 7:00 PM. Errors show a dialog.
     */
    private void setUnavailableHours(String employeeId, Date currentAppointment, EmployeeBaseModel empWorking, WorkHourBaseModel workHourBaseModel) {

        try {
            Date fromHour;
            Date fromHourEmp;

            Date toHour;
            Date toHourEmp;

            Date dateAdj;
            Date dateAdjEmp;

            switch (DateUtils.getDayOfWeek(currentAppointment, Calendar.DAY_OF_WEEK)) {
                case MON:
                    fromHour = DateUtils.formatDate(workHourBaseModel.getMonFromHour(), "h:mm a", Locale.US);
                    toHour = DateUtils.formatDate(workHourBaseModel.getMonToHour(), "h:mm a", Locale.US);

                    fromHourEmp = DateUtils.formatDate(empWorking.getEmployeeSalon().getWorkHours().getMonFromHour(), "h:mm a", Locale.US);
                    toHourEmp = DateUtils.formatDate(empWorking.getEmployeeSalon().getWorkHours().getMonToHour(), "h:mm a", Locale.US);

                    // The one second shifts keep the blocks off the employee's own start and end
                    // times. An employee who starts exactly at opening gets no morning block,
                    // because 8:59:59 is not after 9:00.
                    dateAdj = DateUtils.add(fromHourEmp, Calendar.SECOND, -1);
                    dateAdjEmp = DateUtils.add(toHourEmp, Calendar.SECOND, 1);

                    // isTodayOverride gets the date and the employee's override flag. When it
                    // returns true, the day counts as worked even with the day flag off.
                    if (!empWorking.getEmployeeSalon().getWorkHours().getIsMon() && !Utilities.isTodayOverride(currentAppointment, empWorking.getEmployeeSalon().getWorkHours().getIsOverrideSchedule())) {
                        addUnAvailableSlot(employeeId, fromHour, toHour);
                    } else {
                        //Salon is open
                        // Employee working hours is restricted
                        //Beginning in morning
                        if (dateAdj.after(fromHour)) {
                            addUnAvailableSlot(employeeId, fromHour, dateAdj);
                        }

                        if (toHour.after(dateAdjEmp)) {
                            addUnAvailableSlot(employeeId, dateAdjEmp, toHour);
                        }
                    }

                    break;

                // Tuesday to Sunday repeat the Monday steps with that day's getters, so a change
                // to the rule must be made in all seven cases.
                case TUE:
                    fromHour = DateUtils.formatDate(workHourBaseModel.getTueFromHour(), "h:mm a", Locale.US);
                    toHour = DateUtils.formatDate(workHourBaseModel.getTueToHour(), "h:mm a", Locale.US);

                    fromHourEmp = DateUtils.formatDate(empWorking.getEmployeeSalon().getWorkHours().getTueFromHour(), "h:mm a", Locale.US);
                    toHourEmp = DateUtils.formatDate(empWorking.getEmployeeSalon().getWorkHours().getTueToHour(), "h:mm a", Locale.US);

                    dateAdj = DateUtils.add(fromHourEmp, Calendar.SECOND, -1);
                    dateAdjEmp = DateUtils.add(toHourEmp, Calendar.SECOND, 1);


                    if (!empWorking.getEmployeeSalon().getWorkHours().getIsTue() && !Utilities.isTodayOverride(currentAppointment, empWorking.getEmployeeSalon().getWorkHours().getIsOverrideSchedule())) {
                        addUnAvailableSlot(employeeId, fromHour, toHour);
                    } else {
                        //Salon is open
                        //Employee working hours is restricted
                        //Beginning in morning
                        if (dateAdj.after(fromHour)) {
                            addUnAvailableSlot(employeeId, fromHour, dateAdj);
                        }

                        if (toHour.after(dateAdjEmp)) {
                            addUnAvailableSlot(employeeId, dateAdjEmp, toHour);
                        }
                    }

                    break;

                case WED:
                    fromHour = DateUtils.formatDate(workHourBaseModel.getWedFromHour(), "h:mm a", Locale.US);
                    toHour = DateUtils.formatDate(workHourBaseModel.getWedToHour(), "h:mm a", Locale.US);

                    fromHourEmp = DateUtils.formatDate(empWorking.getEmployeeSalon().getWorkHours().getWedFromHour(), "h:mm a", Locale.US);
                    toHourEmp = DateUtils.formatDate(empWorking.getEmployeeSalon().getWorkHours().getWedToHour(), "h:mm a", Locale.US);

                    dateAdj = DateUtils.add(fromHourEmp, Calendar.SECOND, -1);
                    dateAdjEmp = DateUtils.add(toHourEmp, Calendar.SECOND, 1);


                    if (!empWorking.getEmployeeSalon().getWorkHours().getIsWed() && !Utilities.isTodayOverride(currentAppointment, empWorking.getEmployeeSalon().getWorkHours().getIsOverrideSchedule())) {
                        addUnAvailableSlot(employeeId, fromHour, toHour);
                    } else {
                        //Salon is open
                        //Employee working hours is restricted
                        //Beginning in morning
                        if (dateAdj.after(fromHour)) {
                            addUnAvailableSlot(employeeId, fromHour, dateAdj);
                        }

                        if (toHour.after(dateAdjEmp)) {
                            addUnAvailableSlot(employeeId, dateAdjEmp, toHour);
                        }
                    }
                    break;

                case THU:
                    fromHour = DateUtils.formatDate(workHourBaseModel.getThuFromHour(), "h:mm a", Locale.US);
                    toHour = DateUtils.formatDate(workHourBaseModel.getThuToHour(), "h:mm a", Locale.US);

                    fromHourEmp = DateUtils.formatDate(empWorking.getEmployeeSalon().getWorkHours().getThuFromHour(), "h:mm a", Locale.US);
                    toHourEmp = DateUtils.formatDate(empWorking.getEmployeeSalon().getWorkHours().getThuToHour(), "h:mm a", Locale.US);

                    dateAdj = DateUtils.add(fromHourEmp, Calendar.SECOND, -1);
                    dateAdjEmp = DateUtils.add(toHourEmp, Calendar.SECOND, 1);

                    if (!empWorking.getEmployeeSalon().getWorkHours().getIsThu() && !Utilities.isTodayOverride(currentAppointment, empWorking.getEmployeeSalon().getWorkHours().getIsOverrideSchedule())) {
                        addUnAvailableSlot(employeeId, fromHour, toHour);
                    } else {
                        //Salon is open
                        //Employee working hours is restricted
                        //Beginning in morning
                        if (dateAdj.after(fromHour)) {
                            addUnAvailableSlot(employeeId, fromHour, dateAdj);
                        }

                        if (toHour.after(dateAdjEmp)) {
                            addUnAvailableSlot(employeeId, dateAdjEmp, toHour);
                        }
                    }
                    break;

                case FRI:
                    fromHour = DateUtils.formatDate(workHourBaseModel.getFriFromHour(), "h:mm a", Locale.US);
                    toHour = DateUtils.formatDate(workHourBaseModel.getFriToHour(), "h:mm a", Locale.US);

                    fromHourEmp = DateUtils.formatDate(empWorking.getEmployeeSalon().getWorkHours().getFriFromHour(), "h:mm a", Locale.US);
                    toHourEmp = DateUtils.formatDate(empWorking.getEmployeeSalon().getWorkHours().getFriToHour(), "h:mm a", Locale.US);

                    dateAdj = DateUtils.add(fromHourEmp, Calendar.SECOND, -1);
                    dateAdjEmp = DateUtils.add(toHourEmp, Calendar.SECOND, 1);


                    if (!empWorking.getEmployeeSalon().getWorkHours().getIsFri() && !Utilities.isTodayOverride(currentAppointment, empWorking.getEmployeeSalon().getWorkHours().getIsOverrideSchedule())) {
                        addUnAvailableSlot(employeeId, fromHour, toHour);
                    } else {
                        //Salon is open
                        //Employee working hours is restricted
                        //Beginning in morning
                        if (dateAdj.after(fromHour)) {
                            addUnAvailableSlot(employeeId, fromHour, dateAdj);
                        }

                        if (toHour.after(dateAdjEmp)) {
                            addUnAvailableSlot(employeeId, dateAdjEmp, toHour);
                        }
                    }
                    break;

                case SAT:
                    fromHour = DateUtils.formatDate(workHourBaseModel.getSatFromHour(), "h:mm a", Locale.US);
                    toHour = DateUtils.formatDate(workHourBaseModel.getSatToHour(), "h:mm a", Locale.US);

                    fromHourEmp = DateUtils.formatDate(empWorking.getEmployeeSalon().getWorkHours().getSatFromHour(), "h:mm a", Locale.US);
                    toHourEmp = DateUtils.formatDate(empWorking.getEmployeeSalon().getWorkHours().getSatToHour(), "h:mm a", Locale.US);

                    dateAdj = DateUtils.add(fromHourEmp, Calendar.SECOND, -1);
                    dateAdjEmp = DateUtils.add(toHourEmp, Calendar.SECOND, 1);


                    if (!empWorking.getEmployeeSalon().getWorkHours().getIsSat() && !Utilities.isTodayOverride(currentAppointment, empWorking.getEmployeeSalon().getWorkHours().getIsOverrideSchedule())) {
                        addUnAvailableSlot(employeeId, fromHour, toHour);
                    } else {
                        //Salon is open
                        //Employee working hours is restricted
                        //Beginning in morning
                        if (dateAdj.after(fromHour)) {
                            addUnAvailableSlot(employeeId, fromHour, dateAdj);
                        }

                        if (toHour.after(dateAdjEmp)) {
                            addUnAvailableSlot(employeeId, dateAdjEmp, toHour);
                        }
                    }
                    break;

                case SUN:
                    fromHour = DateUtils.formatDate(workHourBaseModel.getSunFromHour(), "h:mm a", Locale.US);
                    toHour = DateUtils.formatDate(workHourBaseModel.getSunToHour(), "h:mm a", Locale.US);

                    fromHourEmp = DateUtils.formatDate(empWorking.getEmployeeSalon().getWorkHours().getSunFromHour(), "h:mm a", Locale.US);
                    toHourEmp = DateUtils.formatDate(empWorking.getEmployeeSalon().getWorkHours().getSunToHour(), "h:mm a", Locale.US);

                    dateAdj = DateUtils.add(fromHourEmp, Calendar.SECOND, -1);
                    dateAdjEmp = DateUtils.add(toHourEmp, Calendar.SECOND, 1);


                    if (!empWorking.getEmployeeSalon().getWorkHours().getIsSun() && !Utilities.isTodayOverride(currentAppointment, empWorking.getEmployeeSalon().getWorkHours().getIsOverrideSchedule())) {
                        addUnAvailableSlot(employeeId, fromHour, toHour);
                    } else {
                        //Salon is open
                        //Employee working hours is restricted
                        //Beginning in morning
                        if (dateAdj.after(fromHour)) {
                            addUnAvailableSlot(employeeId, fromHour, dateAdj);
                        }

                        if (toHour.after(dateAdjEmp)) {
                            addUnAvailableSlot(employeeId, dateAdjEmp, toHour);
                        }
                    }
                    break;
                // A day value outside MON to SUN adds nothing.
                default:
                    break;
            }
        } catch (Exception ex) {
            showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }

    }

    @Override
    public List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth) {
        // Populate the week view with the appointments of the month
        Calendar calendarFrom = Calendar.getInstance();
        // newMonth is taken as 1-based, so 3 becomes Calendar.MONTH 2, while the day of month and
        // time come from currentDate. The range runs one month from that point. currentDate is
        // overwritten with the range start, and the presenter returns the range's appointments
        // directly. They are filtered by getCurrentViewById, and an empty result gives an empty
        // list.
        calendarFrom.setTime(currentDate);
        calendarFrom.set(Calendar.MONTH, newMonth - 1);
        calendarFrom.set(Calendar.YEAR, newYear);

        Date from = calendarFrom.getTime();
        currentDate = from;
        Date to = DateUtils.add(from, Calendar.MONTH, 1);

        List<AppointmentServiceModel> appointments;

        List<WeekViewEvent> events = new ArrayList<>();
        appointments = getPresenter().loadAppointmentsForRange(from, to);

        if (appointments.size() > 0) {
            events = getEvents(appointments, getPresenter().getCurrentViewById());
        }

        return events;
    }


    /**
     * Copy or move source. onEventClick sets it in those modes, and so does
     * setCopyAppointmentWrapper. It is cleared on deselect, before edit or delete, and by
     * prepNewScreen.
     */
    private AppointmentWrapper appointmentWrapper;
    /**
     * Identifier of the selected event, compared with WeekViewEvent.getIdentifier; null or empty
     * means nothing is selected. mSelectedUserId holds the column of that event, or of the last
     * long pressed or assigned slot.
     */
    private String mSelectedAppointmentServiceId;
    private String mSelectedUserId;

    @Override
    public void editAppointment() {
        // Edits only a selected event that is not a block. A block shows the t58 message, and no
        // selection shows t59. If the selected id is no longer among the view's events, nothing
        // happens.
        if (!TextUtils.isEmpty(mSelectedAppointmentServiceId)) {
            List<WeekViewEvent> weekViewEvents = mWeekView.getEvents();
            List<WeekViewEvent> mEvents = RetroStream.getStream(weekViewEvents)
                    .filter(this::isSelectedEvent).collect(Collectors.toList());
            if (mEvents.size() > 0) {
                if (!mEvents.get(0).isBlock()) {
                    // Clear copy appt copier before edit
                    appointmentWrapper = null;
                    getPresenter().editAppointment(mSelectedAppointmentServiceId, mSelectedUserId);
                } else {
                    showMessage(UiUtilities.DialogTitleType.MESSAGE, null, getString(R.string.t58));
                }
            }
        } else {
            showMessage(UiUtilities.DialogTitleType.MESSAGE, null, getString(R.string.t59));
        }
    }

    @Override
    public void deleteAppointment() {
        // Asks for confirmation with the t60 message before deleting, and does nothing without a
        // selection. The id is read when OK is pressed, not when the dialog opens.
        if (!TextUtils.isEmpty(mSelectedAppointmentServiceId)) {
            showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, getString(R.string.t60), true, true, new BsMessage.IBsMessageCallback() {
                @Override
                public void onOkClicked() {
                    // Clear copy appt copier before delete
                    appointmentWrapper = null;
                    getPresenter().deleteAppointment(mSelectedAppointmentServiceId);
                }

                @Override
                public void onCancelClicked() {

                }
            });

        }
    }

    private void showAppointmentBookMenu() {
        // The menu is told it is in day mode for every type except week view, including the three
        // day default.
        boolean isShowDay = true;
        if (mWeekViewType == TYPE_WEEK_VIEW) {
            isShowDay = false;
        } else {
            isShowDay = true;
        }

        UiUtilities.showApptBookMenu(getContext(), isShowDay, this::onAppointmentBookMenuItemClicked);
    }

    void onAppointmentBookMenuItemClicked(MenuItem button) {
        // Day view, when not already active, shows one day with user columns, reloads book,
        // unassigned list and appointments for currentDate, and jumps there. Week view is refused
        // while the presenter views by department; otherwise it shows seven days without user
        // columns, filtered to one employee. Unlock needs a selection.
        switch (button.getItemId()) {
            case R.id.ic_day_view:
                if (mWeekViewType != TYPE_DAY_VIEW) {
                    mWeekViewType = TYPE_DAY_VIEW;
                    mWeekView.setNumberOfVisibleDays(1);
                    mWeekView.setmUserGroupMode(true);
                    getPresenter().setDayView(true);
                    getPresenter().clearApptData();
                    getPresenter().loadBookForDate(currentDate, false);
                    getPresenter().refreshUnAssignAppointments(currentDate);
                    getPresenter().loadAppointmentForDate(currentDate);
                    goToDateOnBook(currentDate, true);
                    getPresenter().showDayViewUi();
                }
                break;

            case R.id.ic_online_appt:
                getPresenter().showConfirmOnlineAppt();
                break;

            case R.id.ic_unlock:
                if (!TextUtils.isEmpty(mSelectedAppointmentServiceId)) {
                    getPresenter().unlockAppointment(mSelectedAppointmentServiceId);
                } else {
                    showMessage(UiUtilities.DialogTitleType.MESSAGE, null, getString(R.string.t63));
                }
                break;

            case R.id.ic_week_view:
                if (!getPresenter().getCurrentViewBy().equals(Enums.ApptBy.DEPT)) {
                    if (mWeekViewType != TYPE_WEEK_VIEW) {
                        mWeekViewType = TYPE_WEEK_VIEW;
                        mWeekView.setNumberOfVisibleDays(7);
                        mWeekView.setmUserGroupMode(false);
                        getPresenter().setDayView(false);
                        getPresenter().clearApptData();
                        getPresenter().loadAppointmentForDate(currentDate);
                        goToDateOnBook(currentDate, true);
                        getPresenter().showWeekViewUi();
                    }
                } else {
                    showMessage(UiUtilities.DialogTitleType.MESSAGE, null, " Cannot show appointments by department for Week View");
                }
                break;

            default:
                break;
        }
    }

    void onViewClickedMenuItem(MenuItem button) {
        // Status actions for the selected appointment. Cancel and no-show need a selection and a
        // confirmation, and differ only in the status passed. Check out, confirm and reset pass
        // the selected id as it is. The confirm items map to SMS, EMAIL, VOICEMAIL and PHONE, the
        // same statuses getIcons draws.
        switch (button.getItemId()) {
            case R.id.ic_check_out:
                getPresenter().checkOutAppointment(mSelectedAppointmentServiceId);
                break;

            case R.id.ic_confirm_by_sms:
                getPresenter().confirmAppointment(mSelectedAppointmentServiceId, AppointmentConfirmStatus.SMS);
                break;

            case R.id.ic_confirm_by_email:
                getPresenter().confirmAppointment(mSelectedAppointmentServiceId, AppointmentConfirmStatus.EMAIL);
                break;

            case R.id.ic_confirm_by_left_message:
                getPresenter().confirmAppointment(mSelectedAppointmentServiceId, AppointmentConfirmStatus.VOICEMAIL);
                break;

            case R.id.ic_confirm_phone:
                getPresenter().confirmAppointment(mSelectedAppointmentServiceId, AppointmentConfirmStatus.PHONE);
                break;

            case R.id.ic_new_reset:
                getPresenter().resetAppointment(mSelectedAppointmentServiceId);
                break;

            case R.id.ic_cancel:
                if (!TextUtils.isEmpty(mSelectedAppointmentServiceId)) {
                    showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, getString(R.string.t61), true, true, new BsMessage.IBsMessageCallback() {
                        @Override
                        public void onOkClicked() {
                            getPresenter().cancelOrNoShowAppointment(mSelectedAppointmentServiceId, AppointmentStatus.CANCEL);
                        }

                        @Override
                        public void onCancelClicked() {

                        }
                    });

                }
                break;

            case R.id.ic_no_show:
                if (!TextUtils.isEmpty(mSelectedAppointmentServiceId)) {
                    showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, getString(R.string.t62), true, true, new BsMessage.IBsMessageCallback() {
                        @Override
                        public void onOkClicked() {
                            getPresenter().cancelOrNoShowAppointment(mSelectedAppointmentServiceId, AppointmentStatus.NO_SHOW);
                        }

                        @Override
                        public void onCancelClicked() {

                        }
                    });

                }
                break;
            default:
                break;
        }
    }


    /**
     * Filter for editAppointment; isSelectedEventForReset applies the same test for
     * resetApptColor.
     */
    boolean isSelectedEvent(WeekViewEvent event) {
        return event.getIdentifier().equals(mSelectedAppointmentServiceId);
    }

    boolean isSelectedEventForReset(WeekViewEvent event) {
        return event.getIdentifier().equals(mSelectedAppointmentServiceId);
    }

    /**
     * Marks the placeholder that loadAppointments carries over. It compares the event id, not the
     * identifier used for selection.
     */
    public static boolean isFakeEvent(WeekViewEvent event) {
        return event.getEventId().equals("-100");
    }

    /**
     * The static predicates from here on are stream filters for the placeholder overlap count in
     * loadAppointments and for the column match in its hours loop.
     */
    public static boolean isSameUser(String groupId, AppointmentServiceModel appointmentServiceModel) {
        return appointmentServiceModel.getUserInfo().getId().equals(groupId);
    }

    public static boolean isNotCancelled(AppointmentServiceModel appointmentServiceModel) {
        return !appointmentServiceModel.getAppointmentStatus().equals(AppointmentStatus.CANCEL);
    }

    public static boolean isNotNoShow(AppointmentServiceModel appointmentServiceModel) {
        return !appointmentServiceModel.getAppointmentStatus().equals(AppointmentStatus.NO_SHOW);
    }

    public static boolean isNotServicePackage(AppointmentServiceModel appointmentServiceModel) {
        return !appointmentServiceModel.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE);
    }

    public static boolean isNotHeldOnList(AppointmentServiceModel appointmentServiceModel) {
        return !appointmentServiceModel.getAppointmentType().equals(AppointmentType.HELD_ON_LIST);
    }

    /**
     * True when either end of the window falls inside the appointment, ends included. With a
     * window of 10:00:01 to 10:29:59, an appointment from 9:45 to 10:10 matches on the start
     * point.
     */
    private static boolean isInDateRange(Date fromDate, Date toDate, AppointmentServiceModel appointmentServiceModel) {
        boolean isInRange = false;
        if (appointmentServiceModel.getServiceStartTimeNum() <= fromDate.getTime() &&
                appointmentServiceModel.getServiceEndTimeNum() >= fromDate.getTime()) {
            isInRange = true;
        }

        if (appointmentServiceModel.getServiceStartTimeNum() <= toDate.getTime() &&
                appointmentServiceModel.getServiceEndTimeNum() >= toDate.getTime()) {
            isInRange = true;
        }

        return isInRange;
    }


    public static boolean isEmployeeGroupMatch(WeekViewGroup group, EmployeeBaseModel employeeBaseModel) {
        return employeeBaseModel.getId().equals(group.getId());
    }

    /**
     * Toolbar layouts for showMakeAppointmentToolBar; each value selects one set of button
     * visibilities there.
     */
    public enum ShowAppointmentToolbarType {
        SHOW_MAKE_APPT,
        SHOW_CUSTOMER_DETAILS,
        REQUEST_PRICE,
        HIDE_ALL
    }
}
