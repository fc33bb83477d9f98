/*
 * Shows cancelled and no-show appointments in an expandable list and routes edit, rebook and
 * delete taps to its presenter. The host passes in the appointment-book presenter and the date
 * through setParm, which must run before providePresenter builds the CancelApptPresenter from
 * them. The list is loaded in onCreateView if the fragment is visible then, or later when it
 * becomes visible while resumed. The presenter answers through loadCancelNoshowAppointments and
 * refreshAdapter. Expanding a group selects that appointment in the presenter and collapses the
 * group that was open before.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.cancelappt;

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
import com.pelrirex.pos.ui.apptbookscreen.fragments.cancelappt.adapter.CancelApptAdapter;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;

import java.util.Date;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class CancelApptFragment extends PFTiFragment<CancelApptPresenter, CancelApptView> implements CancelApptView {
  @BindView(R.id.expApptCancellation)
  ExpandableListView expApptCancellation;
  @BindView(R.id.tvEditCancellation)
  TextView tvEditCancellation;
  @BindView(R.id.tvRebook)
  TextView tvRebook;
  @BindView(R.id.tvDeleteCancel)
  TextView tvDeleteCancel;
  private CancelApptAdapter cancelApptAdapter;
  private Unbinder unbinder;
  private Date apptDate;
  /**
   * Host presenter supplied through setParm; providePresenter casts it to ApptBookScreenPresenter.
   */
  private PFTiPresenter presenter;

  public CancelApptFragment() {
  }

  public static CancelApptFragment newInstance() {
    return new CancelApptFragment();
  }

  @NonNull
  @Override
  public CancelApptPresenter providePresenter() {
    return new CancelApptPresenter((ApptBookScreenPresenter) presenter, apptDate);
  }

  @Override
  public void loadCancelNoshowAppointments(List<UnAssignApptDto> daySheetItemsDtoList) {
    // The list field is null before binding and after unbind, so a presenter callback that arrives
    // then is ignored.
    if (expApptCancellation != null) {
      cancelApptAdapter = new CancelApptAdapter(getContext(), daySheetItemsDtoList);
      expApptCancellation.setAdapter(cancelApptAdapter);
      // Returning false leaves child clicks unhandled, so the list keeps its default behavior.
      expApptCancellation.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> false);
      // Keeps only one group expanded at a time
      expApptCancellation.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
        // Starts at -1, before any group has been expanded.
        public int lastExpandedGroup = -1;

        @Override
        public void onGroupExpand(int groupPosition) {
          // Clears the old selection before the presenter selects the newly expanded group.
          cancelApptAdapter.unSelectedItem();
          getPresenter().selectAppointment(groupPosition);
          // Example: with group 2 open, expanding group 5 collapses group 2 and records 5.
          // Expanding 5 again skips the collapse.
          if (groupPosition != lastExpandedGroup) {
            expApptCancellation.collapseGroup(lastExpandedGroup);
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
    View view = inflater.inflate(R.layout.fragment_appt_book_cancellation, container, false);
    unbinder = ButterKnife.bind(this, view);
    // Loads here only when the fragment is already visible; otherwise setUserVisibleHint loads it
    // later.
    if (getUserVisibleHint()) {
      getPresenter().getCancelNoShowAppointments();
    }
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // After unbind the bound fields are null, so a later loadCancelNoshowAppointments returns
    // without work.
    unbinder.unbind();
    if (cancelApptAdapter != null) {
      cancelApptAdapter.unSelectedItem();
    }
  }

  @OnClick({R.id.tvEditCancellation, R.id.tvRebook, R.id.tvDeleteCancel})
  public void onViewClicked(View view) {
    // Every action tap first closes open searches and then calls the matching presenter action. An
    // unmatched id only closes searches.
    getPresenter().closeAllSearch();
    switch (view.getId()) {
      case R.id.tvEditCancellation:
        getPresenter().editSelectedAppointment();
        break;
      case R.id.tvRebook:
        getPresenter().undoSelectedAppointment();
        break;
      case R.id.tvDeleteCancel:
        getPresenter().deleteSelectedAppointment();
        break;
    }
  }

  @Override
  public void refreshAdapter() {
    if (cancelApptAdapter != null) {
      cancelApptAdapter.notifyDataSetChanged();
    }
  }

  public void setParm(PFTiPresenter presenter, Date appDate) {
    this.apptDate = appDate;
    this.presenter = presenter;
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // The isResumed check keeps this from loading before the view exists. The onCreateView path
    // covers a fragment that is already visible when its view is created.
    if (isVisibleToUser && isResumed()) {
      getPresenter().getCancelNoShowAppointments();
    }
  }
}
