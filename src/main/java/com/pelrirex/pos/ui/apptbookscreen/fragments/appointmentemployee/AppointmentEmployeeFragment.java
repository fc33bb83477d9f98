/*
 * Shows the appointment book's filter list as a one-column grid of cards, with two tab buttons
 * that switch between employees and service departments. The presenter builds the item list and
 * calls loadList, and a tap on a card goes back through onItemSelect to the presenter's
 * selectEmployee. The card height comes from the presenter: when it is zero, the list is measured
 * after layout, the height is stored through the presenter and loadList runs again. ButterKnife
 * binds the views in onCreateView and clears them in onDestroyView, which is why the view
 * callbacks check for null.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentemployee;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelrirex.pos.R;
import com.pelrirex.pos.enums.Enums;
import com.pelrirex.pos.model.dto.AppointmentByDto;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentemployee.adapter.AppointmentByAdapter;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.GridSpacingItemDecoration;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class AppointmentEmployeeFragment extends PFTiFragment<AppointmentEmployeePresenter, AppointmentEmployeeView> implements AppointmentEmployeeView, AppointmentByAdapter.onItemSelectListener {

    @BindView(R.id.tvByEmployees)
    TextView tvByEmployees;
    @BindView(R.id.tvByDept)
    TextView tvByDept;
    @BindView(R.id.rcAppointmentEmployees)
    RecyclerView rcAppointmentEmployees;
    private AppointmentByAdapter appointmentByAdapter;
    /**
     * Screen presenter handed in by setParm. providePresenter casts it to ApptBookScreenPresenter,
     * so setParm must be called with one before the presenter is created.
     */
    private PFTiPresenter presenter;
    private Unbinder unbinder;

    /**
     * Starts with the employees tab highlighted, matching the employee list the presenter shows by
     * default.
     */
    @Override
    public void initialize() {
        tvByEmployees.setBackgroundResource(R.drawable.pf_highlight_button_accent_selector);
        tvByEmployees.setTextColor(Utilities.getColor(R.color.white, getContext()));
    }

    public static AppointmentEmployeeFragment newInstance() {

        return new AppointmentEmployeeFragment();
    }

    @Override
    public void loadList(List<AppointmentByDto> AppointmentByDtos, Enums.ApptBy apptBy, int cardHeight) {
        if (rcAppointmentEmployees != null) {
            final int spacing = Utilities.dpToPx(10, requireContext());
            if (cardHeight == 0) {
                // card height is not known yet: measure it once the list is laid out, then reload
                rcAppointmentEmployees.getViewTreeObserver()
                        .addOnGlobalLayoutListener(
                                new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        if (rcAppointmentEmployees != null) {
                                            try {
                                                // Removed first so this listener runs only once for
                                                // each loadList call that registered it.
                                                rcAppointmentEmployees.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                                // Splits the height into seven cards with eight gaps
                                                // around them, rounding up: an 800 px list with 20
                                                // px spacing gives ceil((800 - 160) / 7) =
                                                // ceil(91.4) = 92.
                                                int availableHeight = (int) Math.ceil((rcAppointmentEmployees.getHeight() - (spacing * 8)) / 7d);
                                                // Saves the measured height app-wide, so later loads
                                                // pass it in and skip measuring.
                                                getPresenter().setCardHeight(availableHeight);
                                                loadList(AppointmentByDtos, apptBy, availableHeight);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
            } else {
                rcAppointmentEmployees.setHasFixedSize(true);

                // A new adapter is built on every load, so it holds the list the presenter just
                // sent.
                appointmentByAdapter = new AppointmentByAdapter(getContext(), AppointmentByDtos, this, apptBy, cardHeight);

                rcAppointmentEmployees.setNestedScrollingEnabled(false);
                GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 1);

                rcAppointmentEmployees.setLayoutManager(mLayoutManager);
                // Old decorations are removed first; without this each reload would add another
                // spacing decoration and the gaps would grow.
                while (rcAppointmentEmployees.getItemDecorationCount() > 0) {
                    rcAppointmentEmployees.removeItemDecorationAt(0);
                }
                rcAppointmentEmployees.addItemDecoration(new GridSpacingItemDecoration(1, spacing, true));
                TableHelpersKt.setDefaultItemAnimator(rcAppointmentEmployees);
                rcAppointmentEmployees.setAdapter(appointmentByAdapter);
            }
        }
    }


    @NonNull
    @Override
    public AppointmentEmployeePresenter providePresenter() {
        // The new presenter registers itself with the screen presenter in its own constructor.
        return new AppointmentEmployeePresenter((ApptBookScreenPresenter) presenter);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_appt_book_employees, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Loads here only when the page is already visible; otherwise setUserVisibleHint loads
        // once the page becomes visible while resumed.
        if (getUserVisibleHint()) {
            getPresenter().loadEmployees();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null, so callbacks that arrive after this see null views.
        unbinder.unbind();
    }

    @OnClick({R.id.tvByEmployees, R.id.tvByDept})
    public void onViewClicked(View view) {
        // Each tab highlights itself and asks the presenter for its list; the presenter replies
        // through loadList.
        switch (view.getId()) {
            case R.id.tvByEmployees:
                highlightButton(true);
                getPresenter().loadEmployees();
                break;
            case R.id.tvByDept: {
                highlightButton(false);
                getPresenter().loadDepartments();

                break;
            }
        }
    }

    @Override
    public void onItemSelect(Integer index, AppointmentByDto AppointmentByDto, Enums.ApptBy apptBy) {
        // Passes the card's id and name on; the "ALL" card has an empty id.
        getPresenter().selectEmployee(AppointmentByDto.getId(), AppointmentByDto.getName(), apptBy);
    }

    @Override
    public void refreshEmployeeList() {
        // Skips when no list has been loaded yet or the views are unbound. The presenter sets
        // selection flags on the items the adapter holds, so notifying the adapter redraws them;
        // the employees tab is highlighted because the refresh is for the employee list.
        if (appointmentByAdapter != null && tvByEmployees != null) {
            highlightButton(true);
            appointmentByAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Must run before the presenter is provided.
     */
    public void setParm(PFTiPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The load needs a resumed fragment; the case where the page is visible at creation is
        // handled in onCreateView.
        if (isVisibleToUser && isResumed()) {
            getPresenter().loadEmployees();
        }
    }

    @Override
    public void showDayView() {
        // Department filtering is offered only in day view, and showWeekView hides the tab again.
        // The null checks cover calls after the views are unbound.
        if (tvByDept != null) {
            tvByDept.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showWeekView() {
        if (tvByDept != null) {
            tvByDept.setVisibility(View.GONE);
        }
    }

    /**
     * Styles the chosen tab as highlighted and the other as a plain button. Callers must have
     * bound views, since neither TextView is null-checked here.
     */
    private void highlightButton(boolean isEmployee) {
        if (isEmployee) {
            tvByEmployees.setBackgroundResource(R.drawable.pf_highlight_button_accent_selector);
            tvByEmployees.setTextColor(Utilities.getColor(R.color.white, getContext()));
            tvByDept.setBackgroundResource(R.drawable.pf_button_background_selector);
            tvByDept.setTextColor(Utilities.getColor(R.color.colorPrimaryDark, getContext()));
        } else {
            tvByDept.setBackgroundResource(R.drawable.pf_highlight_button_accent_selector);
            tvByDept.setTextColor(Utilities.getColor(R.color.white, getContext()));
            tvByEmployees.setBackgroundResource(R.drawable.pf_button_background_selector);
            tvByEmployees.setTextColor(Utilities.getColor(R.color.colorPrimaryDark, getContext()));
        }
    }
}
