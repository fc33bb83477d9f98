/*
 * Lets one object act as a stream filter, per-item action or key mapper, with a kind fixed at
 * construction picking the branch that runs. Each branch casts its input to the model class it
 * expects, so passing another type throws ClassCastException. In each method, a kind with no case
 * of its own falls to that method's default branch rather than failing. The object holds no state
 * but its kind, so it can be used again across streams.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.ixlafen;

import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.ApptLogModel;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.dto.AppThemeDto;
import com.pelrirex.pos.model.dto.IxlaFenDto;
import com.pelrirex.pos.model.dto.MenuSearchDto;
import com.pelrirex.pos.model.dto.UnAssignApptDto;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.ApptStatus.ApptStatus;
import com.pelrirex.pos.ui.apptbookscreen.fragments.ixlafen.adapter.IxlaFenAdapter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointment.adapter.MakeApptListItemAdapter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.MakeAppointmentNewPresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.makeapptnew.MakeApptNew;
import com.pelrirex.pos.ui.apptbookscreen.fragments.unassignappointment.adapter.UnAssignApptAdapter;
import com.pelrirex.pos.ui.apptlog.adapter.ApptLogAdapter;

/**
 * One raw-typed object that serves as an Annimon Stream predicate, consumer or function, with kind
 * choosing the behavior in each method. A kind only has its own meaning in the methods that have a
 * case for it. Only kinds 0 to 7 are made anywhere; the theme and clock-in screens make their
 * checks inline, and the cases for them hold the same checks.
 */
public final class ApptStreamFunctions implements Predicate<Object>, Consumer, Function {
    /**
     * These constants are the kinds; each value from 0 to 28 is distinct, and a kind changes
     * behavior only in a method that has a case for it.
     */
    public static final int CONFIRM_APPT_CONFIRM   = 0;
    public static final int CONFIRM_APPT_REJECT    = 1;
    public static final int CONFIRM_APPT_DELETE    = 2;
    public static final int CONFIRM_APPT_SELECTED    = 3;
    public static final int CONFIRM_APPT_CLEAR = 4;
    public static final int MAKE_APPT_CONFIRM   = 5;
    public static final int MAKE_APPT_CONFIRM_CLEAR   = 6;
    public static final int MAKE_APPT_REJECT   = 7;
    public static final int MAKE_APPT_REJECT_CLEAR   = 8;
    public static final int MAKE_APPT_SEARCH_B   = 9;
    public static final int UNASSIGN_APPT_SEARCH   = 10;
    public static final int UNASSIGN_APPT_SORT_BY_START_TIME   = 11;
    public static final int UNASSIGN_APPT_TECH_FILTER   = 12;
    public static final int UNASSIGN_APPT_SORT_BY_TECH   = 13;
    public static final int UNASSIGN_APPT_SEARCH_TECH_FILTER   = 14;
    public static final int UNASSIGN_APPT_CHECK_ITEM   = 15;
    public static final int UNASSIGN_APPT_CLEAR_ITEM   = 16;
    public static final int APPT_THEME_CONFIRM   = 17;
    public static final int APPT_THEME_REJECT   = 18;
    public static final int APPT_THEME_CLEAR   = 19;
    public static final int APPT_LOG_REJECT   = 20;
    public static final int APPT_LOG_CLEAR   = 21;
    public static final int CLOCK_OTHER_IS_NOT_WORKING  = 22;
    public static final int CLOCK_OTHER_IS_NOT_THE_SAME_BUSINESS_DAY  = 23;
    public static final int CLOCK_OTHER_USERS_COMPARATOR = 24;
    public static final int CLOCK_OTHER_HAS_CLOCK_IN = 25;
    public static final int CLOCK_OTHER_HAS_CLOCK_OUT = 26;
    public static final int CLOCK_OTHER_HAS_CLOCK_IN_EXIST = 27;
    public static final int CLOCK_OTHER_IS_CLOCKED_IN_EXIST = 28;

    /**
     * Fixed at construction and never changed, so a given instance always takes the same branch in
     * each method.
     */
    public final int kind;

    public ApptStreamFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        // Any kind not listed here, APPT_LOG_CLEAR included, reaches the default branch, so its
        // input must be an ApptLogModel.
        switch (kind) {
            case CONFIRM_APPT_CLEAR:
                IxlaFenAdapter.clearSelection((IxlaFenDto) value);
                break;
            case MAKE_APPT_CONFIRM_CLEAR:
                MakeApptListItemAdapter.deselectItem((AppointmentServiceModel) value);
                break;
            case UNASSIGN_APPT_CLEAR_ITEM:
                UnAssignApptAdapter.deselect((UnAssignApptDto) value);
                break;
            case APPT_THEME_CLEAR:
                ((AppThemeDto) value).setIsSelected(false);
                break;
            default:
                ApptLogAdapter.deselectModel((ApptLogModel) value);
                break;
        }
    }

    @Override
    public final Object apply(Object value) {
        // Kinds 11 and 13 give sort keys: a service's start time number, or an employee's
        // nickname; every other kind, CLOCK_OTHER_USERS_COMPARATOR among them, returns the queue
        // entry's user id.
        switch (kind) {
            case UNASSIGN_APPT_SORT_BY_START_TIME:
                return ((AppointmentServiceModel) value).getServiceStartTimeNum();
            case UNASSIGN_APPT_SORT_BY_TECH:
                return ((EmployeeBaseModel) value).getNickName();
            default:
                return ((QueueBaseModel) value).getUserInfo().getId();
        }
    }

    @Override
    public final boolean test(Object value) {
        // Many cases return the same selected flag for the same type; they are only separate tags
        // so each screen action names its own kind.
        switch (kind) {
            case CONFIRM_APPT_CONFIRM:
                return ((IxlaFenDto) value).getIsSelected();
            case CONFIRM_APPT_REJECT:
                return ((IxlaFenDto) value).getIsSelected();
            case CONFIRM_APPT_DELETE:
                return ((IxlaFenDto) value).getIsSelected();
            case CONFIRM_APPT_SELECTED:
                return ((IxlaFenDto) value).getIsSelected();
            case MAKE_APPT_CONFIRM:
                return ((AppointmentServiceModel) value).getIsSelected();
            case MAKE_APPT_REJECT:
                return ((AppointmentServiceModel) value).getIsSelected();
            case MAKE_APPT_REJECT_CLEAR:
                return ((AppointmentServiceModel) value).getIsSelected();
            case MAKE_APPT_SEARCH_B:
                return MakeAppointmentNewPresenter.isServiceMenuItem((MenuSearchDto)value);
            case UNASSIGN_APPT_SEARCH:
                return MakeAppointmentNewPresenter.isNotUnAssignHolder((EmployeeBaseModel)value);
            case UNASSIGN_APPT_TECH_FILTER:
                return MakeApptNew.isUnAssignHolder((EmployeeBaseModel)value);
            case UNASSIGN_APPT_SEARCH_TECH_FILTER:
                return MakeApptNew.isUserIdEmpty((AppointmentServiceModel)value);
            case UNASSIGN_APPT_CHECK_ITEM:
                return ((UnAssignApptDto)value).getIsSelected();
            case APPT_THEME_CONFIRM:
                return ((AppThemeDto)value).getIsSelected();
            case APPT_THEME_REJECT:
                return ((AppThemeDto)value).getIsSelected();
            case APPT_LOG_REJECT:
                return ((ApptLogModel)value).getIsSelected();
            // True for queue entries whose working flag is off.
            case CLOCK_OTHER_IS_NOT_WORKING:
                return !((QueueBaseModel) value).getIsWorking();
            case CLOCK_OTHER_IS_NOT_THE_SAME_BUSINESS_DAY:
                // True when ApptStatus reports that the entry's business date does not match.
                return !ApptStatus.queueBusinessDateMatches((QueueBaseModel) value);
            case CLOCK_OTHER_HAS_CLOCK_IN:
                // The default date's time acts as a marker for "no time recorded", so a clock-in
                // time that differs from it means a clock-in exists; HAS_CLOCK_IN_EXIST runs the
                // same check.
                return ((AttendanceModel) value).getClockInTimeNum() != DateUtils.getDefaultDate().getTime();
            case CLOCK_OTHER_HAS_CLOCK_OUT:
                return ((AttendanceModel) value).getClockOutTimeNum() != DateUtils.getDefaultDate().getTime();
            case CLOCK_OTHER_HAS_CLOCK_IN_EXIST:
                return ((AttendanceModel) value).getClockInTimeNum() != DateUtils.getDefaultDate().getTime();
            case CLOCK_OTHER_IS_CLOCKED_IN_EXIST:
                // The reverse test on clock-out: true only while the clock-out time still equals
                // the default marker, meaning no clock-out has been recorded.
                return ((AttendanceModel) value).getClockOutTimeNum() == DateUtils.getDefaultDate().getTime();
            default:
                // Kinds without a case here (4, 6, 11, 13, 16, 19, 21, 24) fall back to a
                // QueueBaseModel's selected flag.
                return ((QueueBaseModel)value).getIsSelected();
        }
    }
}
