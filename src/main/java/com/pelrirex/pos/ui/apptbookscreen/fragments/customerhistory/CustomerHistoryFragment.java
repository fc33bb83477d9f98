/*
 * Shows one customer's appointment history in a single-column RecyclerView. setParm must store the
 * customer id before providePresenter runs, because the presenter copies the id in its
 * constructor. Attaching the view makes the presenter load the appointments in the background and
 * hand the sorted list back through showCustomerAppts. ButterKnife fills the list view in
 * onCreateView and clears it in onDestroyView, so a result that arrives while no view exists is
 * skipped by the null check.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.customerhistory;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.ui.apptbookscreen.fragments.customerhistory.adapter.CustomerApptAdapter;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.GridSpacingItemDecoration;

import java.util.List;

/**
 * <pre>
 *  CustomerHistoryFragment ()
 *
 *  Use CustomerHistoryFragment to display customer appointments.
 *
 * <pre/>
 *
 */
@SuppressLint("NonConstantResourceId")
public class CustomerHistoryFragment
    extends PFTiFragment<CustomerHistoryPresenter, CustomerHistoryView>
    implements CustomerHistoryView {
  public static final String TAG = "CustomerHistoryFragment";
  /**
   * Filled by ButterKnife from the inflated layout; it is null before onCreateView and again after
   * onDestroyView.
   */
  @BindView(R.id.rcCustomerAppts)
  RecyclerView rcCustomerAppts;

  private Unbinder unbinder;
  /**
   * Null until setParm is called; it is read only when the presenter is created.
   */
  private String customerId;

  @Override
  @Nullable
  public View onCreateView(
          LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    var contentView = inflater
            .inflate(R.layout.fragment_make_appt_customer_history, container, false);
    // Keep the Unbinder so onDestroyView can null the bound field; the layout must contain
    // R.id.rcCustomerAppts for binding to succeed.
    unbinder = ButterKnife.bind(this, contentView);
    return contentView;
  }

  @Override
  public void onDestroyView() {

    super.onDestroyView();
    unbinder.unbind();
  }

  public void setParm(String customerId) {
    this.customerId = customerId;
  }

  @Override
  public void showCustomerAppts(List<AppointmentServiceModel> list) {
    // Each call rebuilds the adapter, layout manager and decorations from scratch, so it can be
    // called again with a new list.
    try {
      if (rcCustomerAppts != null) {
        var adapter = new CustomerApptAdapter(getContext(), list);
        rcCustomerAppts.setNestedScrollingEnabled(false);
        var mLayoutManager = new GridLayoutManager(getContext(), 1);
        rcCustomerAppts.setLayoutManager(mLayoutManager);
        // Remove every existing decoration first; without this, each repeated call would add one
        // more spacing decoration and the gaps would keep growing.
        while (rcCustomerAppts.getItemDecorationCount() > 0) {
          rcCustomerAppts.removeItemDecorationAt(0);
        }
        // One column, with a gap of 1 dp converted to pixels for the current screen density.
        rcCustomerAppts.addItemDecoration(
                new GridSpacingItemDecoration(
                        1, Utilities.dpToPx(1, requireContext()), true));
        rcCustomerAppts.setItemAnimator(new DefaultItemAnimator());
        rcCustomerAppts.setAdapter(adapter);
      }

    } catch (Exception ex) {
      // Any failure while building the list is shown as an error dialog with its stack trace and
      // message instead of escaping the method.
      this.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
    }


  }

  @NonNull
  @Override
  public CustomerHistoryPresenter providePresenter() {
    // customerId is read at this moment, so setParm must come first; a later setParm does not
    // reach a presenter that already exists.
    return new CustomerHistoryPresenter(getContext(), this.customerId);
  }
}
