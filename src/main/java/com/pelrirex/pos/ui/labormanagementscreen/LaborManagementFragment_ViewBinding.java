/*
 * Binds the views of the labor management fragment's layout into that fragment's fields, and
 * undoes the binding on unbind. The constructor looks up each view by id under the given root,
 * casts it to the widget type the fragment field expects, and stores it on the fragment. Twelve of
 * those views also get a click listener, and every one of them forwards to the single
 * onViewClicked(View) on the fragment, which has to tell them apart by the clicked view. This
 * binding keeps its own reference to each clickable view so that unbind can detach the listeners
 * after the fragment's fields are cleared. unbind works once; a second call throws.
 */
package com.pelrirex.pos.ui.labormanagementscreen;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class LaborManagementFragment_ViewBinding implements Unbinder {
    /**
     * The fragment receiving the views; unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    private LaborManagementFragment target;

    /**
     * Raw references to the twelve clickable views, kept apart from the fragment's fields so their
     * listeners can still be removed after those fields are nulled.
     */
    private View viewImgClockInTime;
    private View viewImgClockOutTime;
    private View viewTvDelete;
    private View viewTvPrint;
    private View viewTvNew;
    private View viewTvUpdate;
    private View viewImgBack;
    private View viewTvCancel;
    private View viewImgFromDate;
    private View viewImgToDate;
    private View viewImgClockInDate;
    private View viewImgClockOutDate;

    /**
     * Touches views and installs listeners, so it must run on the main thread; source is the root
     * that every id below is searched under.
     */
    @UiThread
    public LaborManagementFragment_ViewBinding(final LaborManagementFragment target, View source) {
        this.target = target;

        // Reused temporary holding each clickable view between its lookup, its cast and its
        // listener setup.
        View view;
        // Fails with an exception naming the field if the id is absent under source or the widget
        // is not a ListView, so a layout change breaks here rather than later.
        target.lvEmployees = Utils.findRequiredViewAsType(source, R.id.lvEmployees, "field 'lvEmployees'", ListView.class);
        target.lvAttendance = Utils.findRequiredViewAsType(source, R.id.lvAttendance, "field 'lvAttendance'", ListView.class);
        target.tvFromDate = Utils.findRequiredViewAsType(source, R.id.tvFromDate, "field 'tvFromDate'", TextView.class);
        target.tvToDate = Utils.findRequiredViewAsType(source, R.id.tvToDate, "field 'tvToDate'", TextView.class);
        target.etRegularRate = Utils.findRequiredViewAsType(source, R.id.etRegularRate, "field 'etRegularRate'", EditText.class);
        target.etOvertimeRate = Utils.findRequiredViewAsType(source, R.id.etOvertimeRate, "field 'etOvertimeRate'", EditText.class);
        // Clickable views are looked up as a plain View first and cast separately, because the
        // listener goes on the View; the description names both the field and the handler so a
        // failure message points at both.
        view = Utils.findRequiredView(source, R.id.imgClockInTime, "field 'imgClockInTime' and method 'onViewClicked'");
        target.imgClockInTime = Utils.castView(view, R.id.imgClockInTime, "field 'imgClockInTime'", ImageView.class);
        viewImgClockInTime = view;
        // ButterKnife's debouncing listener drops a further click arriving before its reset runs,
        // so a fast double tap does not call the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Each handler calls the same method with the tapped view, so the fragment's
                // onViewClicked must branch on that view's id to know which action was asked for.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgClockOutTime, "field 'imgClockOutTime' and method 'onViewClicked'");
        target.imgClockOutTime = Utils.castView(view, R.id.imgClockOutTime, "field 'imgClockOutTime'", ImageView.class);
        viewImgClockOutTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
        viewTvDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPrint, "field 'tvPrint' and method 'onViewClicked'");
        target.tvPrint = Utils.castView(view, R.id.tvPrint, "field 'tvPrint'", TextView.class);
        viewTvPrint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNew, "field 'tvNew' and method 'onViewClicked'");
        target.tvNew = Utils.castView(view, R.id.tvNew, "field 'tvNew'", TextView.class);
        viewTvNew = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvUpdate, "field 'tvUpdate' and method 'onViewClicked'");
        target.tvUpdate = Utils.castView(view, R.id.tvUpdate, "field 'tvUpdate'", TextView.class);
        viewTvUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The clock-in and clock-out date and time texts have no listener; only the image views
        // beside them react to taps.
        target.tvClockInDate = Utils.findRequiredViewAsType(source, R.id.tvClockInDate, "field 'tvClockInDate'", TextView.class);
        target.tvClockInTime = Utils.findRequiredViewAsType(source, R.id.tvClockInTime, "field 'tvClockInTime'", TextView.class);
        target.tvClockOutDate = Utils.findRequiredViewAsType(source, R.id.tvClockOutDate, "field 'tvClockOutDate'", TextView.class);
        target.tvClockOutTime = Utils.findRequiredViewAsType(source, R.id.tvClockOutTime, "field 'tvClockOutTime'", TextView.class);
        // The id uses underscores while the field is camel case; the mapping is fixed here, so
        // renaming either side means changing this line.
        target.containerAttendanceDetails = Utils.findRequiredViewAsType(source, R.id.container_attendance_details, "field 'containerAttendanceDetails'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Plain lookup with no listener, unlike the views before and after it.
        target.tvScreenName = Utils.findRequiredViewAsType(source, R.id.tvScreenName, "field 'tvScreenName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Bound as a Spinner only; no selection listener is attached here.
        target.spPayrollType = Utils.findRequiredViewAsType(source, R.id.spPayrollType, "field 'spPayrollType'", Spinner.class);
        view = Utils.findRequiredView(source, R.id.imgFromDate, "field 'imgFromDate' and method 'onViewClicked'");
        target.imgFromDate = Utils.castView(view, R.id.imgFromDate, "field 'imgFromDate'", ImageView.class);
        viewImgFromDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgToDate, "field 'imgToDate' and method 'onViewClicked'");
        target.imgToDate = Utils.castView(view, R.id.imgToDate, "field 'imgToDate'", ImageView.class);
        viewImgToDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Same pattern as the other clickable images: look up, cast, remember for unbind, then
        // forward clicks to the shared handler.
        view = Utils.findRequiredView(source, R.id.imgClockInDate, "field 'imgClockInDate' and method 'onViewClicked'");
        target.imgClockInDate = Utils.castView(view, R.id.imgClockInDate, "field 'imgClockInDate'", ImageView.class);
        viewImgClockInDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgClockOutDate, "field 'imgClockOutDate' and method 'onViewClicked'");
        target.imgClockOutDate = Utils.castView(view, R.id.imgClockOutDate, "field 'imgClockOutDate'", ImageView.class);
        viewImgClockOutDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LaborManagementFragment target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding itself no longer points at the fragment.
        this.target = null;

        // Nulling every bound field, twenty-five in all, stops the fragment from holding views
        // from a layout that is being torn down.
        target.lvEmployees = null;
        target.lvAttendance = null;
        target.tvFromDate = null;
        target.tvToDate = null;
        target.etRegularRate = null;
        target.etOvertimeRate = null;
        target.imgClockInTime = null;
        target.imgClockOutTime = null;
        target.tvDelete = null;
        target.tvPrint = null;
        target.tvNew = null;
        target.tvUpdate = null;
        target.tvClockInDate = null;
        target.tvClockInTime = null;
        target.tvClockOutDate = null;
        target.tvClockOutTime = null;
        target.containerAttendanceDetails = null;
        target.imgBack = null;
        target.tvScreenName = null;
        target.tvCancel = null;
        target.spPayrollType = null;
        target.imgFromDate = null;
        target.imgToDate = null;
        target.imgClockInDate = null;
        target.imgClockOutDate = null;

        // Each anonymous listener captures the final target parameter, so leaving it on the view
        // would keep the fragment reachable through that view.
        viewImgClockInTime.setOnClickListener(null);
        viewImgClockInTime = null;
        viewImgClockOutTime.setOnClickListener(null);
        viewImgClockOutTime = null;
        viewTvDelete.setOnClickListener(null);
        viewTvDelete = null;
        viewTvPrint.setOnClickListener(null);
        viewTvPrint = null;
        viewTvNew.setOnClickListener(null);
        viewTvNew = null;
        viewTvUpdate.setOnClickListener(null);
        viewTvUpdate = null;
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewImgFromDate.setOnClickListener(null);
        viewImgFromDate = null;
        viewImgToDate.setOnClickListener(null);
        viewImgToDate = null;
        viewImgClockInDate.setOnClickListener(null);
        viewImgClockInDate = null;
        viewImgClockOutDate.setOnClickListener(null);
        // The last clickable view is released; every listener set in the constructor has now been
        // removed.
        viewImgClockOutDate = null;
    }
}
