/*
 * Android fragment that lets the user build a recurrence rule for an appointment and turns the
 * widget state into a RecurrenceDto. Radio buttons choose the pattern (daily, weekly, monthly or
 * yearly), the sub-option within that pattern and how the series ends; onViewClicked keeps each
 * pair of choices exclusive and shows only the panel for the chosen pattern. initialize presses
 * the default radios, loads three string arrays and fills six spinners from them. Those same
 * arrays are later indexed by spinner position in getSelectParm, which validates the inputs and
 * either returns a filled DTO or shows an error dialog and returns null. setParm has to run before
 * providePresenter, because the stored presenter is handed to the new RecurringApptPresenter.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.recurringappt;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelrirex.pos.R;
import com.pelrirex.pos.enums.Enums;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.dto.RecurrenceDto;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.view.SpinnerFormat;

import java.util.Locale;

@SuppressLint("NonConstantResourceId")
public class RecurringAptFragment extends PFTiFragment<RecurringApptPresenter, RecurringApptView>
        implements RecurringApptView {
    /**
     * View fields are filled by ButterKnife.bind in onCreateView and are only usable between that
     * call and onDestroyView's unbind; before then they are null.
     */
    @BindView(R.id.rdoDaily)
    RadioButton rdoDaily;
    @BindView(R.id.group_daily)
    LinearLayout groupDaily;
    @BindView(R.id.rdoWeekly)
    RadioButton rdoWeekly;
    @BindView(R.id.group_weekly)
    LinearLayout groupWeekly;
    @BindView(R.id.rdoMonthly)
    RadioButton rdoMonthly;
    @BindView(R.id.group_monthly)
    LinearLayout groupMonthly;
    @BindView(R.id.rdoYearly)
    RadioButton rdoYearly;
    @BindView(R.id.group_yearly)
    LinearLayout groupYearly;
    @BindView(R.id.etDailyEveryDay)
    EditText etDailyEveryDay;
    @BindView(R.id.rdoDailyEvery)
    RadioButton rdoDailyEvery;
    @BindView(R.id.rdoDailyEveryWeekDay)
    RadioButton rdoDailyEveryWeekDay;
    @BindView(R.id.etWeeklyRecurringEvery)
    EditText etWeeklyRecurringEvery;
    @BindView(R.id.cbWeeklySun)
    CheckBox cbWeeklySun;
    @BindView(R.id.cbWeeklyMon)
    CheckBox cbWeeklyMon;
    @BindView(R.id.cbWeeklyTues)
    CheckBox cbWeeklyTues;
    @BindView(R.id.cbWeeklyWed)
    CheckBox cbWeeklyWed;
    @BindView(R.id.cbWeeklyThu)
    CheckBox cbWeeklyThu;
    @BindView(R.id.cbWeeklyFri)
    CheckBox cbWeeklyFri;
    @BindView(R.id.cbWeeklySat)
    CheckBox cbWeeklySat;
    @BindView(R.id.etMonthlyDayOfMonth)
    EditText etMonthlyDayOfMonth;
    @BindView(R.id.rdoMonthlyDay)
    RadioButton rdoMonthlyDay;
    @BindView(R.id.etMonthlyOfEveryMonth)
    EditText etMonthlyOfEveryMonth;
    @BindView(R.id.etMonthlyTheMonth)
    EditText etMonthlyTheMonth;
    @BindView(R.id.rdoMonthlyThe)
    RadioButton rdoMonthlyThe;
    @BindView(R.id.spMonthlyTheFirstToLast)
    Spinner spMonthlyTheFirstToLast;
    @BindView(R.id.spMonthlyTheDayOfWeek)
    Spinner spMonthlyTheDayOfWeek;
    @BindView(R.id.etYearlyOnDayOfMonth)
    EditText etYearlyOnDayOfMonth;
    @BindView(R.id.spYearlyOnMonthOfYear)
    Spinner spYearlyOnMonthOfYear;
    @BindView(R.id.rdoYearlyOn)
    RadioButton rdoYearlyOn;
    @BindView(R.id.spYearlyOnTheFirstToLast)
    Spinner spYearlyOnTheFirstToLast;
    @BindView(R.id.spYearlyOnTheDayOfWeek)
    Spinner spYearlyOnTheDayOfWeek;
    @BindView(R.id.spYearlyOnTheMonthOfYear)
    Spinner spYearlyOnTheMonthOfYear;
    @BindView(R.id.rdoYearlyOnThe)
    RadioButton rdoYearlyOnThe;
    @BindView(R.id.etYearlyRecurEveryYear)
    EditText etYearlyRecurEveryYear;
    @BindView(R.id.etEndAfterOccurence)
    EditText etEndAfterOccurence;
    @BindView(R.id.rdoEndAfter)
    RadioButton rdoEndAfter;
    @BindView(R.id.tvEndByDate)
    TextView tvEndByDate;
    @BindView(R.id.rdoEndBy)
    RadioButton rdoEndBy;
    @BindView(R.id.tvOkRecurring)
    TextView tvOkRecurring;
    @BindView(R.id.tvCancelRecurring)
    TextView tvCancelRecurring;
    /**
     * Handle returned by ButterKnife.bind, kept so onDestroyView can release the bound view
     * references.
     */
    private Unbinder unbinder;
    /**
     * Set through setParm and passed, cast to ApptBookScreenPresenter, into the presenter built by
     * providePresenter; null if setParm was never called.
     */
    private PFTiPresenter apptMainPresenter;
    public static final String TAG = "RecurringAptFragment";
    /**
     * The three label arrays are loaded in initialize and shared by the spinner adapters and
     * getSelectParm, so a spinner's selected position indexes straight back into the array it was
     * built from.
     */
    private String[] dayOfWeek;
    private String[] firstToLast;
    private String[] monthOfYear;

    public static RecurringAptFragment newInstance() {
        return new RecurringAptFragment();
    }

    /**
     * Maps a spinner label to the enum by comparing its lower-cased form against fixed English
     * words, so "Second" becomes "second" and then SECOND. Any text not matched, including "last"
     * or a label in another language, falls into the default branch and yields LAST.
     */
    private Enums.FirstToLast getFirstToLast(String firstToLastName) {
        switch (firstToLastName.toLowerCase()) {
            case "first":
                return Enums.FirstToLast.FIRST;
            case "second":
                return Enums.FirstToLast.SECOND;
            case "third":
                return Enums.FirstToLast.THIRD;
            case "fourth":
                return Enums.FirstToLast.FOURTH;
            default:
                return Enums.FirstToLast.LAST;
        }
    }

    /**
     * Same scheme for weekday labels: "Tuesday" lower-cases to "tuesday" and maps to TUE. Every
     * unmatched string, not only "saturday", ends in the default branch and returns SAT.
     */
    private Enums.DayOfWeek getDayOfWeek(String dayName) {
        switch (dayName.toLowerCase()) {
            case "sunday":
                return Enums.DayOfWeek.SUN;
            case "monday":
                return Enums.DayOfWeek.MON;
            case "tuesday":
                return Enums.DayOfWeek.TUE;
            case "wednesday":
                return Enums.DayOfWeek.WED;
            case "thursday":
                return Enums.DayOfWeek.THU;
            case "friday":
                return Enums.DayOfWeek.FRI;
            default:
                return Enums.DayOfWeek.SAT;
        }
    }

    /**
     * Month labels work the same way, for example "March" becomes "march" and then MAR. December
     * is the default, so any label that matches none of the first eleven cases returns DEC.
     */
    private Enums.MonthOfYear getMonthOfYear(String monthofYear) {
        switch (monthofYear.toLowerCase()) {
            case "january":
                return Enums.MonthOfYear.JAN;
            case "february":
                return Enums.MonthOfYear.FEB;
            case "march":
                return Enums.MonthOfYear.MAR;
            case "april":
                return Enums.MonthOfYear.APR;
            case "may":
                return Enums.MonthOfYear.MAY;
            case "june":
                return Enums.MonthOfYear.JUN;
            case "july":
                return Enums.MonthOfYear.JUL;
            case "august":
                return Enums.MonthOfYear.AUG;
            case "september":
                return Enums.MonthOfYear.SEP;
            case "october":
                return Enums.MonthOfYear.OCT;
            case "november":
                return Enums.MonthOfYear.NOV;
            default:
                return Enums.MonthOfYear.DEC;
        }
    }

    /**
     * One ButterKnife click handler for every radio button plus the OK and Cancel labels,
     * dispatched by view id.
     */
    @OnClick({R.id.rdoDaily, R.id.rdoMonthly, R.id.rdoWeekly, R.id.rdoYearly, R.id.rdoEndAfter, R.id.rdoEndBy, R.id.rdoDailyEvery, R.id.rdoDailyEveryWeekDay, R.id.rdoMonthlyDay, R.id.rdoMonthlyThe, R.id.rdoYearlyOn, R.id.rdoYearlyOnThe, R.id.tvOkRecurring, R.id.tvCancelRecurring})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rdoDailyEvery:
                showDailyOption(true);
                return;
            case R.id.rdoDailyEveryWeekDay:
                showDailyOption(false);
                return;
            case R.id.rdoEndAfter:
                showRangeOfRecurrence(true);
                return;
            case R.id.rdoEndBy:
                showRangeOfRecurrence(false);
                return;
            case R.id.rdoDaily:
            // The four pattern radios share one branch because showRecurrencePattern reads which
            // radio is checked rather than which view was clicked.
            case R.id.rdoMonthly:
            case R.id.rdoWeekly:
            case R.id.rdoYearly:
                showRecurrencePattern();
                return;
            case R.id.rdoMonthlyDay:
                showMonthlyOption(true);
                return;
            case R.id.rdoMonthlyThe:
                showMonthlyOption(false);
                return;
            case R.id.rdoYearlyOn:
                showYearlyOption(true);
                return;
            case R.id.rdoYearlyOnThe:
                showYearlyOption(false);
                return;
            // Cancel and OK both hand off to the presenter, and the boolean tells it which button
            // closed the dialog. Any use of getSelectParm on OK happens on the presenter side.
            case R.id.tvCancelRecurring:
                getPresenter().closeRecurringAppt2(false);
                return;
            case R.id.tvOkRecurring:
                getPresenter().closeRecurringAppt2(true);
                return;
            default:
                return;
        }
    }

    /**
     * Clears both end-range radios and then checks one, so exactly one of the pair is checked
     * afterward whatever the earlier state was. The three show*Option methods below follow the
     * same clear-then-set pattern for their own pairs.
     */
    private void showRangeOfRecurrence(boolean isEndAfter) {
        this.rdoEndAfter.setChecked(false);
        this.rdoEndBy.setChecked(false);
        if (isEndAfter) {
            this.rdoEndAfter.setChecked(true);
        } else {
            this.rdoEndBy.setChecked(true);
        }
    }

    /**
     * true selects "every N days" and false selects "every weekday"; getSelectParm reads only
     * rdoDailyEvery to tell the two apart.
     */
    private void showDailyOption(boolean isEvery) {
        this.rdoDailyEvery.setChecked(false);
        this.rdoDailyEveryWeekDay.setChecked(false);
        if (isEvery) {
            this.rdoDailyEvery.setChecked(true);
        } else {
            this.rdoDailyEveryWeekDay.setChecked(true);
        }
    }

    /**
     * true checks rdoMonthlyDay, the day-of-month form, and false checks rdoMonthlyThe, the
     * ordinal-weekday form.
     */
    private void showMonthlyOption(boolean isEvery) {
        this.rdoMonthlyDay.setChecked(false);
        this.rdoMonthlyThe.setChecked(false);
        if (isEvery) {
            this.rdoMonthlyDay.setChecked(true);
        } else {
            this.rdoMonthlyThe.setChecked(true);
        }
    }

    /**
     * true checks rdoYearlyOn, the day-of-month form, and false checks rdoYearlyOnThe, the
     * ordinal-weekday-of-month form.
     */
    private void showYearlyOption(boolean isEvery) {
        this.rdoYearlyOn.setChecked(false);
        this.rdoYearlyOnThe.setChecked(false);
        if (isEvery) {
            this.rdoYearlyOn.setChecked(true);
        } else {
            this.rdoYearlyOnThe.setChecked(true);
        }
    }

    /**
     * Shows one pattern panel and hides the other three. Here 0 is View.VISIBLE and 8 is
     * View.GONE, so hidden panels take no layout space. The checks run daily, then weekly, then
     * monthly, and anything else shows the yearly panel, the same order getSelectParm uses.
     */
    private void showRecurrencePattern() {
        if (this.rdoDaily.isChecked()) {
            this.groupDaily.setVisibility(0);
            this.groupWeekly.setVisibility(8);
            this.groupMonthly.setVisibility(8);
            this.groupYearly.setVisibility(8);
        } else if (this.rdoWeekly.isChecked()) {
            this.groupDaily.setVisibility(8);
            this.groupWeekly.setVisibility(0);
            this.groupMonthly.setVisibility(8);
            this.groupYearly.setVisibility(8);
        } else if (this.rdoMonthly.isChecked()) {
            this.groupDaily.setVisibility(8);
            this.groupWeekly.setVisibility(8);
            this.groupMonthly.setVisibility(0);
            this.groupYearly.setVisibility(8);
        } else {
            this.groupDaily.setVisibility(8);
            this.groupWeekly.setVisibility(8);
            this.groupMonthly.setVisibility(8);
            this.groupYearly.setVisibility(0);
        }
    }

    /**
     * Binds the weekday labels to the monthly weekday spinner, using item_simple for both the
     * closed view and the drop-down rows. It needs dayOfWeek to be loaded first, which initialize
     * does. Selecting position 0 gives getSelectParm a valid index into the array. The five setup
     * methods below repeat this for their own spinner and array.
     */
    private void setupMonthlyDayOfWeek() {
        try {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), R.layout.item_simple, this.dayOfWeek);
            adapter.setDropDownViewResource(R.layout.item_simple);
            this.spMonthlyTheDayOfWeek.setAdapter(adapter);
            // SpinnerFormat is given the spinner after its adapter is attached; no reference to it
            // is kept here.
            new SpinnerFormat(this.spMonthlyTheDayOfWeek);
            this.spMonthlyTheDayOfWeek.setSelection(0);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the monthly ordinal spinner from firstToLast. getSelectParm reads this position for
     * both monthly options.
     */
    private void setupMonthlyFirstToLast() {
        try {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), R.layout.item_simple, this.firstToLast);
            adapter.setDropDownViewResource(R.layout.item_simple);
            this.spMonthlyTheFirstToLast.setAdapter(adapter);
            new SpinnerFormat(this.spMonthlyTheFirstToLast);
            this.spMonthlyTheFirstToLast.setSelection(0);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the yearly "on" month spinner from monthOfYear.
     */
    private void setupOnYearlyOnMonthOfYear() {
        try {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), R.layout.item_simple, this.monthOfYear);
            adapter.setDropDownViewResource(R.layout.item_simple);
            this.spYearlyOnMonthOfYear.setAdapter(adapter);
            new SpinnerFormat(this.spYearlyOnMonthOfYear);
            this.spYearlyOnMonthOfYear.setSelection(0);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the yearly "on the" ordinal spinner from firstToLast.
     */
    private void setupYearlyOnTheFirstToLast() {
        try {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), R.layout.item_simple, this.firstToLast);
            adapter.setDropDownViewResource(R.layout.item_simple);
            this.spYearlyOnTheFirstToLast.setAdapter(adapter);
            new SpinnerFormat(this.spYearlyOnTheFirstToLast);
            this.spYearlyOnTheFirstToLast.setSelection(0);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the yearly "on the" weekday spinner from dayOfWeek.
     */
    private void setupYearlyDayOfWeek() {
        try {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), R.layout.item_simple, this.dayOfWeek);
            adapter.setDropDownViewResource(R.layout.item_simple);
            this.spYearlyOnTheDayOfWeek.setAdapter(adapter);
            new SpinnerFormat(this.spYearlyOnTheDayOfWeek);
            this.spYearlyOnTheDayOfWeek.setSelection(0);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the yearly "on the" month spinner from monthOfYear.
     */
    private void setupYearlyOnTheMonthOfYear() {
        try {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), R.layout.item_simple, this.monthOfYear);
            adapter.setDropDownViewResource(R.layout.item_simple);
            this.spYearlyOnTheMonthOfYear.setAdapter(adapter);
            new SpinnerFormat(this.spYearlyOnTheMonthOfYear);
            this.spYearlyOnTheMonthOfYear.setSelection(0);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initialize() {
        // performClick on a RadioButton checks it and then fires onViewClicked, so these three
        // calls set the defaults of daily, end after N occurrences and every N days, and show the
        // daily panel. Those handlers touch only views, so they can run before the arrays below
        // are loaded.
        this.rdoDaily.performClick();
        this.rdoEndAfter.performClick();
        this.rdoDailyEvery.performClick();
        // The arrays have to be assigned before the setup calls, since each adapter is built
        // directly on one of them.
        this.dayOfWeek = getResources().getStringArray(R.array.dayofweek);
        this.firstToLast = getResources().getStringArray(R.array.firsttolast);
        this.monthOfYear = getResources().getStringArray(R.array.monthofyear);
        setupMonthlyFirstToLast();
        setupMonthlyDayOfWeek();
        setupOnYearlyOnMonthOfYear();
        setupYearlyOnTheFirstToLast();
        setupYearlyDayOfWeek();
        setupYearlyOnTheMonthOfYear();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false because the fragment machinery attaches
        // the returned view itself.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_recurring_options, container, false);
        // Binding happens here, so every @BindView field refers to a view of this inflated layout.
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears the view references so they are not held past the view's
        // lifetime. It relies on unbinder having been set in onCreateView.
        this.unbinder.unbind();
    }

    @Override
    @NonNull
    public RecurringApptPresenter providePresenter() {
        // Receives whatever setParm stored: null if setParm did not run first, and a
        // ClassCastException if it stored a PFTiPresenter that is not an ApptBookScreenPresenter.
        return new RecurringApptPresenter((ApptBookScreenPresenter) this.apptMainPresenter, getContext());
    }

    /**
     * Builds the DTO from the visible widgets in the same order as showRecurrencePattern. Each
     * required number field rejects a null, empty or literal "0" value by throwing an Exception
     * whose message becomes the dialog text. Text that parseInt cannot read throws
     * NumberFormatException, which goes to the same catch. A null return therefore means
     * validation failed and the user has already seen the error.
     */
    @Override
    public RecurrenceDto getSelectParm() {
        try {
            RecurrenceDto recurrenceDto = new RecurrenceDto();
            if (this.rdoDaily.isChecked()) {
                recurrenceDto.setRecurrencePattern(Enums.RecurrencePattern.DAILY);
                if (this.rdoDailyEvery.isChecked()) {
                    recurrenceDto.getRecurringDailyDto().setDailyOption(Enums.DailyOption.EVERY);
                    if (this.etDailyEveryDay.getText() == null || TextUtils.isEmpty(this.etDailyEveryDay.getText().toString()) || this.etDailyEveryDay.getText().toString().equals("0")) {
                        throw new Exception("Please enter number of days for EVERY");
                    }
                    // For "every N days" the typed count is stored, and the weekday option below
                    // stores 0 days.
                    recurrenceDto.getRecurringDailyDto().setDays(Integer.parseInt(this.etDailyEveryDay.getText().toString()));
                } else {
                    recurrenceDto.getRecurringDailyDto().setDailyOption(Enums.DailyOption.EVERY_WEEK_DAY);
                    recurrenceDto.getRecurringDailyDto().setDays(0);
                }
            } else if (this.rdoWeekly.isChecked()) {
                recurrenceDto.setRecurrencePattern(Enums.RecurrencePattern.WEEKLY);
                if (this.etWeeklyRecurringEvery.getText() == null || TextUtils.isEmpty(this.etWeeklyRecurringEvery.getText().toString()) || this.etWeeklyRecurringEvery.getText().toString().equals("0")) {
                    throw new Exception("Please enter number of weeks for RECURRING EVERY");
                }
                // The weekly interval is required, but the weekday checkboxes are copied as they
                // are, so all seven may be false.
                recurrenceDto.getRecurringWeeklyDto().setWeeks(Integer.parseInt(this.etWeeklyRecurringEvery.getText().toString()));
                recurrenceDto.getRecurringWeeklyDto().setIsSun(this.cbWeeklySun.isChecked());
                recurrenceDto.getRecurringWeeklyDto().setIsMon(this.cbWeeklyMon.isChecked());
                recurrenceDto.getRecurringWeeklyDto().setIsTue(this.cbWeeklyTues.isChecked());
                recurrenceDto.getRecurringWeeklyDto().setIsWed(this.cbWeeklyWed.isChecked());
                recurrenceDto.getRecurringWeeklyDto().setIsThu(this.cbWeeklyThu.isChecked());
                recurrenceDto.getRecurringWeeklyDto().setIsFri(this.cbWeeklyFri.isChecked());
                recurrenceDto.getRecurringWeeklyDto().setIsSat(this.cbWeeklySat.isChecked());
            } else if (this.rdoMonthly.isChecked()) {
                recurrenceDto.setRecurrencePattern(Enums.RecurrencePattern.MONTHLY);
                if (this.rdoMonthlyDay.isChecked()) {
                    recurrenceDto.getRecurringMonthlyDto().setMonthlyOption(Enums.MonthlyOption.DAY);
                    if (this.etMonthlyDayOfMonth.getText() == null || TextUtils.isEmpty(this.etMonthlyDayOfMonth.getText().toString()) || this.etMonthlyDayOfMonth.getText().toString().equals("0")) {
                        throw new Exception("Please enter number for DAY");
                    }
                    // The DAY form stores both the day of the month and the month interval, and
                    // sets theMonth to 0 so only this form's interval is nonzero.
                    recurrenceDto.getRecurringMonthlyDto().setDayOfMonth(Integer.parseInt(this.etMonthlyDayOfMonth.getText().toString()));
                    if (this.etMonthlyOfEveryMonth.getText() == null || TextUtils.isEmpty(this.etMonthlyOfEveryMonth.getText().toString()) || this.etMonthlyOfEveryMonth.getText().toString().equals("0")) {
                        throw new Exception("Please enter number for OF EVERY");
                    }
                    recurrenceDto.getRecurringMonthlyDto().setDayMonth(Integer.parseInt(this.etMonthlyOfEveryMonth.getText().toString()));
                    recurrenceDto.getRecurringMonthlyDto().setTheMonth(0);
                } else {
                    // The THE form zeroes dayMonth and takes its interval from etMonthlyTheMonth;
                    // the error text repeats the "OF EVERY" wording of the DAY form.
                    recurrenceDto.getRecurringMonthlyDto().setMonthlyOption(Enums.MonthlyOption.THE);
                    recurrenceDto.getRecurringMonthlyDto().setDayMonth(0);
                    recurrenceDto.getRecurringMonthlyDto().setDayMonth(0);
                    if (this.etMonthlyTheMonth.getText() == null || TextUtils.isEmpty(this.etMonthlyTheMonth.getText().toString()) || this.etMonthlyTheMonth.getText().toString().equals("0")) {
                        throw new Exception("Please enter number for OF EVERY");
                    }
                    recurrenceDto.getRecurringMonthlyDto().setTheMonth(Integer.parseInt(this.etMonthlyTheMonth.getText().toString()));
                }
                // The ordinal and weekday spinners are recorded for both monthly forms. Their
                // positions index the arrays the adapters were built on, so position 2 in
                // firstToLast maps its label through getFirstToLast.
                recurrenceDto.getRecurringMonthlyDto().setFirstToLast(getFirstToLast(this.firstToLast[this.spMonthlyTheFirstToLast.getSelectedItemPosition()]));
                recurrenceDto.getRecurringMonthlyDto().setDayOfWeek(getDayOfWeek(this.dayOfWeek[this.spMonthlyTheDayOfWeek.getSelectedItemPosition()]));
            } else {
                recurrenceDto.setRecurrencePattern(Enums.RecurrencePattern.YEARLY);
                if (this.etYearlyRecurEveryYear.getText() == null || TextUtils.isEmpty(this.etYearlyRecurEveryYear.getText().toString()) || this.etYearlyRecurEveryYear.getText().toString().equals("0")) {
                    throw new Exception("Please enter RECUR EVERY years");
                }
                // The year interval is checked before the yearly option, so it is required for
                // both the "on" and "on the" forms.
                recurrenceDto.getRecurringYearlyDto().setRecurEveryYear(Integer.parseInt(this.etYearlyRecurEveryYear.getText().toString()));
                if (this.rdoYearlyOn.isChecked()) {
                    recurrenceDto.getRecurringYearlyDto().setYearlyOption(Enums.YearlyOption.ON);
                    if (this.etYearlyOnDayOfMonth.getText() == null || TextUtils.isEmpty(this.etYearlyOnDayOfMonth.getText().toString()) || this.etYearlyOnDayOfMonth.getText().toString().equals("0")) {
                        throw new Exception("Please enter ON day of month");
                    }
                    recurrenceDto.getRecurringYearlyDto().setOnDayOfMonth(Integer.parseInt(this.etYearlyOnDayOfMonth.getText().toString()));
                } else {
                    recurrenceDto.getRecurringYearlyDto().setYearlyOption(Enums.YearlyOption.ON_THE);
                    // The ON_THE form stores 0 for the day of the month, and its month, ordinal
                    // and weekday come from the spinners below.
                    recurrenceDto.getRecurringYearlyDto().setOnDayOfMonth(0);
                }
                // All four yearly spinners are recorded whichever yearly option is checked; each
                // position is turned into its label and then into the enum.
                recurrenceDto.getRecurringYearlyDto().setOnMonthOfYear(getMonthOfYear(this.monthOfYear[this.spYearlyOnMonthOfYear.getSelectedItemPosition()]));
                recurrenceDto.getRecurringYearlyDto().setOnTheFirstToLast(getFirstToLast(this.firstToLast[this.spYearlyOnTheFirstToLast.getSelectedItemPosition()]));
                recurrenceDto.getRecurringYearlyDto().setOnTheDayOfWeek(getDayOfWeek(this.dayOfWeek[this.spYearlyOnTheDayOfWeek.getSelectedItemPosition()]));
                recurrenceDto.getRecurringYearlyDto().setOnTheMonthOfYear(getMonthOfYear(this.monthOfYear[this.spYearlyOnTheMonthOfYear.getSelectedItemPosition()]));
            }
            // The range is handled the same way: END_AFTER needs a nonzero occurrence count and
            // stores the value DateUtils.getDefaultDate returns as the end date.
            if (this.rdoEndAfter.isChecked()) {
                recurrenceDto.setRangeOfRecurrence(Enums.RangeOfRecurrence.END_AFTER);
                if (this.etEndAfterOccurence.getText() == null || TextUtils.isEmpty(this.etEndAfterOccurence.getText().toString()) || this.etEndAfterOccurence.getText().toString().equals("0")) {
                    throw new Exception("Please enter END AFTER occurrences");
                }
                recurrenceDto.setEndAfterOccurence(Integer.parseInt(this.etEndAfterOccurence.getText().toString()));
                recurrenceDto.setEndByDate(DateUtils.getDefaultDate());
            } else {
                // END_BY needs text in tvEndByDate and stores 0 occurrences. This code never sets
                // that label, so it is filled elsewhere.
                recurrenceDto.setRangeOfRecurrence(Enums.RangeOfRecurrence.END_BY);
                if (this.tvEndByDate.getText() == null || TextUtils.isEmpty(this.tvEndByDate.getText().toString())) {
                    throw new Exception("Please enter END BY Date");
                }
                // The label text is parsed by DateUtils.formatDate using the pattern "MM/dd/yyyy"
                // in the US locale, so the label must use month/day/year order.
                recurrenceDto.setEndByDate(DateUtils.formatDate(this.tvEndByDate.getText().toString(), "MM/dd/yyyy", Locale.US));
                recurrenceDto.setEndAfterOccurence(0);
            }
            return recurrenceDto;
        } catch (Exception e) {
            // The exception's stack trace and localized message go to an error dialog, and null is
            // returned in place of a partial DTO.
            showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * Stores the book screen's presenter for providePresenter; call this after newInstance and
     * before the presenter is created.
     */
    public void setParm(PFTiPresenter apptMainPresenter) {
        this.apptMainPresenter = apptMainPresenter;
    }
}
