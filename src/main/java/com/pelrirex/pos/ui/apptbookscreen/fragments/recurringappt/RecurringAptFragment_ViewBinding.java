/*
 * Connects the recurring-appointment fragment's layout to its fields and its click handling, using
 * the Butter Knife library's Unbinder contract. The constructor looks up each required view in the
 * source hierarchy, casts it, and stores it on the target fragment. For fourteen clickable views
 * it also attaches a debouncing listener that forwards every tap to the fragment's single
 * onViewClicked method. Those fourteen views are kept in this object's own fields so that unbind
 * can detach their listeners later. Construct it once, after the layout exists, and call unbind
 * exactly once when the views are torn down; a second unbind throws.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.recurringappt;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

/**
 * Holds the bound fragment plus the clickable views, and is the only place that can release them,
 * through unbind.
 */
public class RecurringAptFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields this binding fills. unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private RecurringAptFragment target;

    /**
     * Each clickable view is held here only so unbind can clear its listener. Views bound without
     * a click handler are not kept here, because only the fragment's own field references them.
     */
    private View view7f0a041c;
    private View view7f0a0424;
    private View view7f0a0421;
    private View view7f0a0425;
    private View view7f0a041d;
    private View view7f0a041e;
    private View view7f0a0422;
    private View view7f0a0423;
    private View view7f0a0426;
    private View view7f0a0427;
    private View view7f0a041f;
    private View view7f0a0420;
    private View view7f0a05d3;
    private View view7f0a0523;

    /**
     * Must run on the main thread, as the annotation states, and source must contain every listed
     * id. A missing id, or a widget of the wrong type, makes Butter Knife throw
     * IllegalStateException naming the field from the quoted description, and fields already
     * assigned on target stay assigned.
     */
    @UiThread
    public RecurringAptFragment_ViewBinding(final RecurringAptFragment target, View source) {
        this.target = target;

        // view is reused as a scratch variable for each clickable widget: it is found as a plain
        // View, cast for the typed field, then saved in its own field and given a listener.
        View view;
        // The description string is used only in the exception message when the view is absent or
        // has the wrong type.
        view = Utils.findRequiredView(source, R.id.rdoDaily, "field 'rdoDaily' and method 'onViewClicked'");
        target.rdoDaily = Utils.castView(view, R.id.rdoDaily, "field 'rdoDaily'", RadioButton.class);
        view7f0a041c = view;
        // Every listener class behaves the same way, forwarding to target.onViewClicked with the
        // tapped view. The fragment therefore has to tell the radio buttons and the text buttons
        // apart itself, for example by the view's id.
        view.setOnClickListener(new RdoDailyClickListener(target));
        view = Utils.findRequiredView(source, R.id.rdoWeekly, "field 'rdoWeekly' and method 'onViewClicked'");
        target.rdoWeekly = Utils.castView(view, R.id.rdoWeekly, "field 'rdoWeekly'", RadioButton.class);
        view7f0a0424 = view;
        view.setOnClickListener(new RdoWeeklyClickListener(target));
        view = Utils.findRequiredView(source, R.id.rdoMonthly, "field 'rdoMonthly' and method 'onViewClicked'");
        target.rdoMonthly = Utils.castView(view, R.id.rdoMonthly, "field 'rdoMonthly'", RadioButton.class);
        view7f0a0421 = view;
        view.setOnClickListener(new RdoMonthlyClickListener(target));
        view = Utils.findRequiredView(source, R.id.rdoYearly, "field 'rdoYearly' and method 'onViewClicked'");
        target.rdoYearly = Utils.castView(view, R.id.rdoYearly, "field 'rdoYearly'", RadioButton.class);
        view7f0a0425 = view;
        view.setOnClickListener(new RdoYearlyClickListener(target));
        view = Utils.findRequiredView(source, R.id.rdoDailyEvery, "field 'rdoDailyEvery' and method 'onViewClicked'");
        target.rdoDailyEvery = Utils.castView(view, R.id.rdoDailyEvery, "field 'rdoDailyEvery'", RadioButton.class);
        view7f0a041d = view;
        view.setOnClickListener(new RdoDailyEveryClickListener(target));
        // Views with no click handler go through findRequiredViewAsType, which finds and casts in
        // one call; they are not tracked here for unbinding.
        target.etDailyEveryDay = Utils.findRequiredViewAsType(source, R.id.etDailyEveryDay, "field 'etDailyEveryDay'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rdoDailyEveryWeekDay, "field 'rdoDailyEveryWeekDay' and method 'onViewClicked'");
        target.rdoDailyEveryWeekDay = Utils.castView(view, R.id.rdoDailyEveryWeekDay, "field 'rdoDailyEveryWeekDay'", RadioButton.class);
        view7f0a041e = view;
        view.setOnClickListener(new RdoDailyEveryWeekDayClickListener(target));
        // The four group layouts are bound after the controls named for the same period. Their
        // position in this constructor has no effect, since each lookup is independent of the
        // others.
        target.groupDaily = Utils.findRequiredViewAsType(source, R.id.group_daily, "field 'groupDaily'", LinearLayout.class);
        target.etWeeklyRecurringEvery = Utils.findRequiredViewAsType(source, R.id.etWeeklyRecurringEvery, "field 'etWeeklyRecurringEvery'", EditText.class);
        // The seven weekday check boxes get no listeners, so toggling them never reaches
        // onViewClicked; the fragment has to read their checked state when it needs it.
        target.cbWeeklySun = Utils.findRequiredViewAsType(source, R.id.cbWeeklySun, "field 'cbWeeklySun'", CheckBox.class);
        target.cbWeeklyMon = Utils.findRequiredViewAsType(source, R.id.cbWeeklyMon, "field 'cbWeeklyMon'", CheckBox.class);
        target.cbWeeklyTues = Utils.findRequiredViewAsType(source, R.id.cbWeeklyTues, "field 'cbWeeklyTues'", CheckBox.class);
        target.cbWeeklyWed = Utils.findRequiredViewAsType(source, R.id.cbWeeklyWed, "field 'cbWeeklyWed'", CheckBox.class);
        target.cbWeeklyThu = Utils.findRequiredViewAsType(source, R.id.cbWeeklyThu, "field 'cbWeeklyThu'", CheckBox.class);
        target.cbWeeklyFri = Utils.findRequiredViewAsType(source, R.id.cbWeeklyFri, "field 'cbWeeklyFri'", CheckBox.class);
        target.cbWeeklySat = Utils.findRequiredViewAsType(source, R.id.cbWeeklySat, "field 'cbWeeklySat'", CheckBox.class);
        target.groupWeekly = Utils.findRequiredViewAsType(source, R.id.group_weekly, "field 'groupWeekly'", LinearLayout.class);
        // The two monthly radio buttons each have a listener, while their companion inputs (the
        // day and month edit texts, and the spinners below) are bound as plain fields.
        view = Utils.findRequiredView(source, R.id.rdoMonthlyDay, "field 'rdoMonthlyDay' and method 'onViewClicked'");
        target.rdoMonthlyDay = Utils.castView(view, R.id.rdoMonthlyDay, "field 'rdoMonthlyDay'", RadioButton.class);
        view7f0a0422 = view;
        view.setOnClickListener(new RdoMonthlyDayClickListener(target));
        target.etMonthlyDayOfMonth = Utils.findRequiredViewAsType(source, R.id.etMonthlyDayOfMonth, "field 'etMonthlyDayOfMonth'", EditText.class);
        target.etMonthlyOfEveryMonth = Utils.findRequiredViewAsType(source, R.id.etMonthlyOfEveryMonth, "field 'etMonthlyOfEveryMonth'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rdoMonthlyThe, "field 'rdoMonthlyThe' and method 'onViewClicked'");
        target.rdoMonthlyThe = Utils.castView(view, R.id.rdoMonthlyThe, "field 'rdoMonthlyThe'", RadioButton.class);
        view7f0a0423 = view;
        view.setOnClickListener(new RdoMonthlyTheClickListener(target));
        // Spinners are bound with no item-selection listener, so selection handling is not part of
        // this binding.
        target.spMonthlyTheFirstToLast = Utils.findRequiredViewAsType(source, R.id.spMonthlyTheFirstToLast, "field 'spMonthlyTheFirstToLast'", Spinner.class);
        target.spMonthlyTheDayOfWeek = Utils.findRequiredViewAsType(source, R.id.spMonthlyTheDayOfWeek, "field 'spMonthlyTheDayOfWeek'", Spinner.class);
        target.etMonthlyTheMonth = Utils.findRequiredViewAsType(source, R.id.etMonthlyTheMonth, "field 'etMonthlyTheMonth'", EditText.class);
        target.groupMonthly = Utils.findRequiredViewAsType(source, R.id.group_monthly, "field 'groupMonthly'", LinearLayout.class);
        target.etYearlyRecurEveryYear = Utils.findRequiredViewAsType(source, R.id.etYearlyRecurEveryYear, "field 'etYearlyRecurEveryYear'", EditText.class);
        // The yearly options follow the same pattern as the monthly ones: the radio buttons
        // forward clicks, and the spinners and the day edit text are only stored.
        view = Utils.findRequiredView(source, R.id.rdoYearlyOn, "field 'rdoYearlyOn' and method 'onViewClicked'");
        target.rdoYearlyOn = Utils.castView(view, R.id.rdoYearlyOn, "field 'rdoYearlyOn'", RadioButton.class);
        view7f0a0426 = view;
        view.setOnClickListener(new RdoYearlyOnClickListener(target));
        target.spYearlyOnMonthOfYear = Utils.findRequiredViewAsType(source, R.id.spYearlyOnMonthOfYear, "field 'spYearlyOnMonthOfYear'", Spinner.class);
        target.etYearlyOnDayOfMonth = Utils.findRequiredViewAsType(source, R.id.etYearlyOnDayOfMonth, "field 'etYearlyOnDayOfMonth'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rdoYearlyOnThe, "field 'rdoYearlyOnThe' and method 'onViewClicked'");
        target.rdoYearlyOnThe = Utils.castView(view, R.id.rdoYearlyOnThe, "field 'rdoYearlyOnThe'", RadioButton.class);
        view7f0a0427 = view;
        view.setOnClickListener(new RdoYearlyOnTheClickListener(target));
        target.spYearlyOnTheFirstToLast = Utils.findRequiredViewAsType(source, R.id.spYearlyOnTheFirstToLast, "field 'spYearlyOnTheFirstToLast'", Spinner.class);
        target.spYearlyOnTheDayOfWeek = Utils.findRequiredViewAsType(source, R.id.spYearlyOnTheDayOfWeek, "field 'spYearlyOnTheDayOfWeek'", Spinner.class);
        target.spYearlyOnTheMonthOfYear = Utils.findRequiredViewAsType(source, R.id.spYearlyOnTheMonthOfYear, "field 'spYearlyOnTheMonthOfYear'", Spinner.class);
        target.groupYearly = Utils.findRequiredViewAsType(source, R.id.group_yearly, "field 'groupYearly'", LinearLayout.class);
        // The end-after and end-by radio buttons get click listeners, while their companion
        // inputs, the occurrence count box and the end date text view, are bound as plain fields.
        // A tap on tvEndByDate is therefore not routed to onViewClicked by this binding.
        view = Utils.findRequiredView(source, R.id.rdoEndAfter, "field 'rdoEndAfter' and method 'onViewClicked'");
        target.rdoEndAfter = Utils.castView(view, R.id.rdoEndAfter, "field 'rdoEndAfter'", RadioButton.class);
        view7f0a041f = view;
        view.setOnClickListener(new RdoEndAfterClickListener(target));
        target.etEndAfterOccurence = Utils.findRequiredViewAsType(source, R.id.etEndAfterOccurence, "field 'etEndAfterOccurence'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rdoEndBy, "field 'rdoEndBy' and method 'onViewClicked'");
        target.rdoEndBy = Utils.castView(view, R.id.rdoEndBy, "field 'rdoEndBy'", RadioButton.class);
        view7f0a0420 = view;
        view.setOnClickListener(new RdoEndByClickListener(target));
        target.tvEndByDate = Utils.findRequiredViewAsType(source, R.id.tvEndByDate, "field 'tvEndByDate'", TextView.class);
        // The OK and cancel text views route through the same onViewClicked as the radio buttons.
        view = Utils.findRequiredView(source, R.id.tvOkRecurring, "field 'tvOkRecurring' and method 'onViewClicked'");
        target.tvOkRecurring = Utils.castView(view, R.id.tvOkRecurring, "field 'tvOkRecurring'", TextView.class);
        view7f0a05d3 = view;
        view.setOnClickListener(new TvOkRecurringClickListener(target));
        view = Utils.findRequiredView(source, R.id.tvCancelRecurring, "field 'tvCancelRecurring' and method 'onViewClicked'");
        target.tvCancelRecurring = Utils.castView(view, R.id.tvCancelRecurring, "field 'tvCancelRecurring'", TextView.class);
        view7f0a0523 = view;
        view.setOnClickListener(new TvCancelRecurringClickListener(target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target into a local lets the instance field be cleared first, while the local is
        // still used to null the fragment's fields.
        RecurringAptFragment target = this.target;
        // A second call finds target already null and throws, so callers must not unbind twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's view fields stops it from holding the view hierarchy after
        // teardown. Fragment code that reads these fields afterwards sees null.
        target.rdoDaily = null;
        target.rdoWeekly = null;
        target.rdoMonthly = null;
        target.rdoYearly = null;
        target.rdoDailyEvery = null;
        target.etDailyEveryDay = null;
        target.rdoDailyEveryWeekDay = null;
        target.groupDaily = null;
        target.etWeeklyRecurringEvery = null;
        target.cbWeeklySun = null;
        target.cbWeeklyMon = null;
        target.cbWeeklyTues = null;
        target.cbWeeklyWed = null;
        target.cbWeeklyThu = null;
        target.cbWeeklyFri = null;
        target.cbWeeklySat = null;
        target.groupWeekly = null;
        target.rdoMonthlyDay = null;
        target.etMonthlyDayOfMonth = null;
        target.etMonthlyOfEveryMonth = null;
        target.rdoMonthlyThe = null;
        target.spMonthlyTheFirstToLast = null;
        target.spMonthlyTheDayOfWeek = null;
        target.etMonthlyTheMonth = null;
        target.groupMonthly = null;
        target.etYearlyRecurEveryYear = null;
        target.rdoYearlyOn = null;
        target.spYearlyOnMonthOfYear = null;
        target.etYearlyOnDayOfMonth = null;
        target.rdoYearlyOnThe = null;
        target.spYearlyOnTheFirstToLast = null;
        target.spYearlyOnTheDayOfWeek = null;
        target.spYearlyOnTheMonthOfYear = null;
        target.groupYearly = null;
        target.rdoEndAfter = null;
        target.etEndAfterOccurence = null;
        target.rdoEndBy = null;
        target.tvEndByDate = null;
        target.tvOkRecurring = null;
        target.tvCancelRecurring = null;

        // Each stored view loses its listener, and with it the listener's reference to the
        // fragment, before its field is cleared. None of these fields can be null here, because
        // the constructor assigns every one of them or throws before this object exists.
        view7f0a041c.setOnClickListener(null);
        view7f0a041c = null;
        view7f0a0424.setOnClickListener(null);
        view7f0a0424 = null;
        view7f0a0421.setOnClickListener(null);
        view7f0a0421 = null;
        view7f0a0425.setOnClickListener(null);
        view7f0a0425 = null;
        view7f0a041d.setOnClickListener(null);
        view7f0a041d = null;
        view7f0a041e.setOnClickListener(null);
        view7f0a041e = null;
        view7f0a0422.setOnClickListener(null);
        view7f0a0422 = null;
        view7f0a0423.setOnClickListener(null);
        view7f0a0423 = null;
        view7f0a0426.setOnClickListener(null);
        view7f0a0426 = null;
        view7f0a0427.setOnClickListener(null);
        view7f0a0427 = null;
        view7f0a041f.setOnClickListener(null);
        view7f0a041f = null;
        view7f0a0420.setOnClickListener(null);
        view7f0a0420 = null;
        view7f0a05d3.setOnClickListener(null);
        view7f0a05d3 = null;
        view7f0a0523.setOnClickListener(null);
        view7f0a0523 = null;
    }

    /**
     * One listener class exists per clickable view. Each keeps a final reference to the fragment,
     * which is why unbind must detach it from its view.
     */
    private static class RdoDailyClickListener extends DebouncingOnClickListener {
        public final RecurringAptFragment target;

        public RdoDailyClickListener(final RecurringAptFragment target) {
            this.target = target;
        }

        /**
         * DebouncingOnClickListener calls doClick only for a click that is not debounced. A quick
         * second tap that arrives before its re-enable step has run on the main thread is dropped.
         */
        @Override
        public void doClick(View p0) {
            target.onViewClicked(p0);
        }
    }

    /**
     * Behaves the same as RdoDailyClickListener; only the view it is attached to differs.
     */
    private static class RdoWeeklyClickListener extends DebouncingOnClickListener {
        public final RecurringAptFragment target;

        public RdoWeeklyClickListener(final RecurringAptFragment target) {
            this.target = target;
        }

        @Override
        public void doClick(View p0) {
            target.onViewClicked(p0);
        }
    }

    private static class RdoMonthlyClickListener extends DebouncingOnClickListener {
        public final RecurringAptFragment target;

        public RdoMonthlyClickListener(final RecurringAptFragment target) {
            this.target = target;
        }

        @Override
        public void doClick(View p0) {
            target.onViewClicked(p0);
        }
    }

    private static class RdoYearlyClickListener extends DebouncingOnClickListener {
        public final RecurringAptFragment target;

        public RdoYearlyClickListener(final RecurringAptFragment target) {
            this.target = target;
        }

        @Override
        public void doClick(View p0) {
            target.onViewClicked(p0);
        }
    }

    /**
     * Attached to the daily "every" radio button; the count typed in etDailyEveryDay is not read
     * here and must be fetched by the fragment.
     */
    private static class RdoDailyEveryClickListener extends DebouncingOnClickListener {
        public final RecurringAptFragment target;

        public RdoDailyEveryClickListener(final RecurringAptFragment target) {
            this.target = target;
        }

        @Override
        public void doClick(View p0) {
            target.onViewClicked(p0);
        }
    }

    /**
     * Attached to the weekday radio button and paired with rdoDailyEvery; any exclusive checking
     * between the two is left to the layout or the fragment.
     */
    private static class RdoDailyEveryWeekDayClickListener extends DebouncingOnClickListener {
        public final RecurringAptFragment target;

        public RdoDailyEveryWeekDayClickListener(final RecurringAptFragment target) {
            this.target = target;
        }

        @Override
        public void doClick(View p0) {
            target.onViewClicked(p0);
        }
    }

    private static class RdoMonthlyDayClickListener extends DebouncingOnClickListener {
        public final RecurringAptFragment target;

        public RdoMonthlyDayClickListener(final RecurringAptFragment target) {
            this.target = target;
        }

        @Override
        public void doClick(View p0) {
            target.onViewClicked(p0);
        }
    }

    private static class RdoMonthlyTheClickListener extends DebouncingOnClickListener {
        public final RecurringAptFragment target;

        public RdoMonthlyTheClickListener(final RecurringAptFragment target) {
            this.target = target;
        }

        @Override
        public void doClick(View p0) {
            target.onViewClicked(p0);
        }
    }

    private static class RdoYearlyOnClickListener extends DebouncingOnClickListener {
        public final RecurringAptFragment target;

        public RdoYearlyOnClickListener(final RecurringAptFragment target) {
            this.target = target;
        }

        @Override
        public void doClick(View p0) {
            target.onViewClicked(p0);
        }
    }

    private static class RdoYearlyOnTheClickListener extends DebouncingOnClickListener {
        public final RecurringAptFragment target;

        public RdoYearlyOnTheClickListener(final RecurringAptFragment target) {
            this.target = target;
        }

        @Override
        public void doClick(View p0) {
            target.onViewClicked(p0);
        }
    }

    /**
     * Forwards the end-after choice; the occurrence count in etEndAfterOccurence is not validated
     * here, so empty or zero input reaches the fragment unchanged.
     */
    private static class RdoEndAfterClickListener extends DebouncingOnClickListener {
        public final RecurringAptFragment target;

        public RdoEndAfterClickListener(final RecurringAptFragment target) {
            this.target = target;
        }

        @Override
        public void doClick(View p0) {
            target.onViewClicked(p0);
        }
    }

    /**
     * Forwards the end-by choice; tvEndByDate is only stored, so picking the date is handled
     * elsewhere in the fragment.
     */
    private static class RdoEndByClickListener extends DebouncingOnClickListener {
        public final RecurringAptFragment target;

        public RdoEndByClickListener(final RecurringAptFragment target) {
            this.target = target;
        }

        @Override
        public void doClick(View p0) {
            target.onViewClicked(p0);
        }
    }

    /**
     * Forwards OK taps. Because of debouncing, a fast double tap on OK reaches onViewClicked once,
     * so one double tap does not confirm twice.
     */
    private static class TvOkRecurringClickListener extends DebouncingOnClickListener {
        public final RecurringAptFragment target;

        public TvOkRecurringClickListener(final RecurringAptFragment target) {
            this.target = target;
        }

        @Override
        public void doClick(View p0) {
            target.onViewClicked(p0);
        }
    }

    /**
     * Forwards cancel taps through the same debounced path as OK; the fragment's onViewClicked
     * decides what cancel does.
     */
    private static class TvCancelRecurringClickListener extends DebouncingOnClickListener {
        public final RecurringAptFragment target;

        public TvCancelRecurringClickListener(final RecurringAptFragment target) {
            this.target = target;
        }

        @Override
        public void doClick(View p0) {
            target.onViewClicked(p0);
        }
    }
}
