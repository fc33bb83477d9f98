/*
 * Shows the fixed ticket's employees as a one-column list in a RecyclerView, driven by
 * FixEmployeePresenter. The presenter is built from the parent presenter given to setParm, so
 * setParm must be called before providePresenter runs. Employees are requested when the view is
 * created while visible, or when the fragment becomes visible while resumed. loadEmployees either
 * measures the list first, when the card height is 0, or builds the adapter at once.
 */
package com.pelrirex.pos.ui.fixticket.fragments.employees;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.ui.fixticket.FixTicketPresenter;
import com.pelrirex.pos.ui.fixticket.fragments.employees.adapter.FixEmployeeAdapter;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.GridSpacingItemDecoration;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class FixEmployeeFragment extends PFTiFragment<FixEmployeePresenter, FixEmployeeView> implements FixEmployeeView {

    @BindView(R.id.rc_fix_employee)
    RecyclerView rcFixEmployee;

    /**
     * Must be set through setParm before providePresenter runs, because the FixEmployeePresenter
     * constructor calls setFixEmployeePresenter on it.
     */
    private PFTiPresenter fixTicketPresenter;

    private Unbinder unbinder;

    public static FixEmployeeFragment newInstance() {

        return new FixEmployeeFragment();
    }

    @Override
    public boolean isAlive() {
        // True from ButterKnife binding until unbind sets the field back to null; the presenter
        // checks this before sending data.
        return rcFixEmployee != null;
    }

    @Override
    public void loadEmployees(List<AttendanceModel> attendanceModels, List<EmployeeBaseModel> employeeBaseModels, int cardHeight) {
        try {
            if (rcFixEmployee != null) {
                // The 10dp gap in pixels, used both to size the cards and for the item decoration.
                final int spacing = Utilities.dpToPx(10, requireContext());
                // A height of 0 means the height has not been measured yet, so the build waits for
                // a layout pass, when the list's real height is known.
                if (cardHeight == 0) {

                    rcFixEmployee.getViewTreeObserver().addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    try {
                                        // Removed first so the listener fires once; otherwise
                                        // every later layout pass would measure again and rebuild
                                        // the adapter.
                                        rcFixEmployee.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        // Fits six cards with seven gaps. For example, a height of
                                        // 700px and spacing of 20px gives (700 - 140) / 6 = 93.33,
                                        // which rounds up to 94.
                                        final int cardHeight = (int) Math.ceil(((rcFixEmployee.getHeight() - (spacing * 7)) / 6d));
                                        // Stored through the presenter so later loads receive this
                                        // height and skip the measuring step.
                                        getPresenter().setCardHeight(cardHeight);
                                        // Calls again with a non-zero height so the
                                        // adapter-building branch runs.
                                        loadEmployees(attendanceModels, employeeBaseModels, cardHeight);
                                    } catch (Exception exc) {
                                        exc.printStackTrace();
                                    }
                                }
                            });
                } else {


                    rcFixEmployee.setHasFixedSize(true);


                    FixEmployeeAdapter rcAdapter = new FixEmployeeAdapter(getPresenter(), getContext(), attendanceModels, employeeBaseModels, cardHeight);

                    GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), 1);


                    rcFixEmployee.setLayoutManager(layoutManager);

                    // Clears old decorations so that repeated loads do not stack their spacing.
                    while (rcFixEmployee.getItemDecorationCount() > 0) {
                        rcFixEmployee.removeItemDecorationAt(0);
                    }

                    //noinspection ConstantConditions
                    RecyclerView.ItemAnimator animator = rcFixEmployee.getItemAnimator();
                    // Turns off change animations so changed items redraw in place without a
                    // cross-fade.
                    if (animator instanceof SimpleItemAnimator) {
                        ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
                    }


                    // A span count of 1 matches the one-column GridLayoutManager.
                    rcFixEmployee.addItemDecoration(new GridSpacingItemDecoration(1, spacing, true));

                    rcFixEmployee.setAdapter(rcAdapter);
                }
            }
        }catch (Exception ex) {
            // Any failure while building the list is shown as an error dialog with its stack trace
            // and message, not thrown.
            showMessage(UiUtilities.DialogTitleType.ERROR,ex.getStackTrace(),ex.getMessage());
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_fix_employee, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Loads only when already visible; if the fragment becomes visible later,
        // setUserVisibleHint loads it once the fragment is resumed.
        if(getUserVisibleHint()) {
            getPresenter().showEmployees();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets rcFixEmployee to null, so isAlive turns false and the presenter stops sending data.
        unbinder.unbind();
    }


    public void setParm(PFTiPresenter fixTicketPresenter) {
        this.fixTicketPresenter = fixTicketPresenter;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Before resume, onCreateView takes care of the first load.
            if(isResumed()) {
                getPresenter().showEmployees();
            }
        }
    }

    @Override
    @NonNull
    public FixEmployeePresenter providePresenter() {
        return new FixEmployeePresenter((FixTicketPresenter)fixTicketPresenter);
    }
}
