/*
 * Shows the day's unassigned appointments in an expandable list and passes its three buttons on to
 * UnAssignAppointmentPresenter. The host must call setParm before the presenter is created,
 * because providePresenter builds the presenter from those values. Lists arrive through
 * loadUnAssignAppointments, which installs a new adapter each time. Expanding a group marks that
 * appointment selected in the presenter, and the edit and delete buttons then act on that
 * selection. The assign button only toggles a flag kept in the presenter, together with the
 * button's own look.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.unassignappointment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.dto.UnAssignApptDto;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.unassignappointment.adapter.UnAssignApptAdapter;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;

import java.util.Date;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class UnAssignAppointmentFragment extends PFTiFragment<UnAssignAppointmentPresenter, UnAssignAppointmentView> implements UnAssignAppointmentView {

    @BindView(R.id.expUnAssignAppt)
    ExpandableListView expUnAssignAppt;
    @BindView(R.id.tvEditAppt)
    TextView tvEditAppt;
    @BindView(R.id.tvAssign)
    TextView tvAssign;
    @BindView(R.id.tvDeleteUnAssign)
    TextView tvDeleteUnAssign;

    private UnAssignApptAdapter unAssignApptAdapter;

    /**
     * Parent screen presenter handed in by setParm; providePresenter casts it to
     * ApptBookScreenPresenter, so any other type fails there.
     */
    private PFTiPresenter presenter;
    private Date apptDate;
    private Unbinder unbinder;

    /**
     * Flips assign mode: when it is on, the button returns to the plain style with black text and
     * the flag goes off; otherwise it gets the accent style with white text and the flag goes on.
     */
    private void highLightButtons() {
        if (getPresenter().getIsAssignOn()) {
            tvAssign.setBackgroundResource(R.drawable.pf_button_background_selector);
            tvAssign.setTextColor(getResources().getColor(R.color.black));
            getPresenter().setIsAssignOn(false);

        } else {
            tvAssign.setBackgroundResource(R.drawable.pf_highlight_button_accent_selector);
            tvAssign.setTextColor(getResources().getColor(R.color.white));
            getPresenter().setIsAssignOn(true);
        }
    }

    public static UnAssignAppointmentFragment newInstance() {

        UnAssignAppointmentFragment fragment = new UnAssignAppointmentFragment();

        return fragment;
    }

    @Override
    public void loadUnAssignAppointments(List<UnAssignApptDto> lstUnAssignDay) {

        // Unbinding nulls the bound views, so a load that finishes after onDestroyView is dropped
        // here instead of touching a list that is gone.
        if (expUnAssignAppt != null) {
            unAssignApptAdapter = new UnAssignApptAdapter(getContext(), lstUnAssignDay);
            expUnAssignAppt.setAdapter(unAssignApptAdapter);

            // Returning false leaves child clicks unconsumed.
            expUnAssignAppt.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> false);

            // Only one group stays expanded at a time
            expUnAssignAppt.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                int lastExpandedGroup = -1;

                @Override
                public void onGroupExpand(int groupPosition) {

                    // Order matters: the adapter's selection is cleared before the presenter marks
                    // the expanded group's dto selected and refreshes the adapter.
                    unAssignApptAdapter.unSelectedItem();

                    getPresenter().selectAppointment(groupPosition);

                    // Collapses the group opened before; for example, expanding group 2 after
                    // group 0 collapses 0, while re-expanding the same group leaves it open.
                    if (groupPosition != lastExpandedGroup) {
                        expUnAssignAppt.collapseGroup(lastExpandedGroup);
                    }
                    lastExpandedGroup = groupPosition;
                }

            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_appt_book_unassign, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Loads here only when the page is already visible; otherwise setUserVisibleHint starts
        // the load once the page is shown and resumed.
        if (getUserVisibleHint()) {
            getPresenter().loadUnAssignAppointments();
        }

        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, which makes later loadUnAssignAppointments calls skip their
        // work.
        unbinder.unbind();
        if (unAssignApptAdapter != null)
            unAssignApptAdapter.unSelectedItem();
    }

    @OnClick({R.id.tvEditAppt, R.id.tvAssign, R.id.tvDeleteUnAssign})
    public void onViewClicked(View view) {

        try {
            // Every button first closes any open search on the parent screen.
            getPresenter().closeAllSearch();

            switch (view.getId()) {
                case R.id.tvEditAppt:
                    getPresenter().editSelectedAppointment();
                    break;

                case R.id.tvAssign:
                    highLightButtons();
                    break;

                case R.id.tvDeleteUnAssign:
                    getPresenter().deleteUnAssignAppointment();
                    break;
            }

        } catch (Exception e) {
            // Failures from the presenter calls are only printed, and the click has no further
            // effect.
            e.printStackTrace();
        }
    }

    @Override
    public void refreshAdapter() {
        if (unAssignApptAdapter != null)
            unAssignApptAdapter.notifyDataSetChanged();
    }

    public void setParm(PFTiPresenter presenter, Date apptDate) {
        this.presenter = presenter;
        this.apptDate = apptDate;
    }

    @Override
    @NonNull
    public UnAssignAppointmentPresenter providePresenter() {
        // Relies on setParm having run, because the constructor registers itself on the parent
        // presenter passed in.
        return new UnAssignAppointmentPresenter((ApptBookScreenPresenter) this.presenter, apptDate);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            getPresenter().loadUnAssignAppointments();
        }
    }

    @Override
    public void turnOffUnAssignFlag() {
        getPresenter().setIsAssignOn(false);
        tvAssign.setBackgroundResource(R.drawable.pf_button_background_selector);
        tvAssign.setTextColor(getResources().getColor(R.color.black));

    }
}
