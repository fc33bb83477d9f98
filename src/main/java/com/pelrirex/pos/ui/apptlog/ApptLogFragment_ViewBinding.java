/*
 * Binds the appointment log screen: column labels, a search box, a swipe-refresh list, and date,
 * cancel and back controls. Clicks on eleven views go to the fragment's single onViewClicked,
 * which must tell the labels apart by v. Bind once on the UI thread after inflation and call
 * unbind once at teardown. unbind clears the fragment's fields and detaches every listener.
 */
package com.pelrirex.pos.ui.apptlog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class ApptLogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null makes a repeat call throw.
   */
  private ApptLogFragment target;

  /**
   * Each view* field keeps a clicked view only so unbind can detach its listener.
   */
  private View viewApptDateLabel;

  private View viewActionTimeLabel;

  private View viewCustomerNameLabel;

  private View viewTechNameLabel;

  private View viewActionByLabel;

  private View viewActionTypeLabel;

  private View viewStationNumLabel;

  /**
   * Holds imgDate, not a text view.
   */
  private View viewDate;

  private View viewCancel;

  /**
   * Holds imgBack. Back and cancel share onViewClicked with the column labels.
   */
  private View viewBack;

  private View viewItemNameLabel;

  @UiThread
  public ApptLogFragment_ViewBinding(final ApptLogFragment target, View source) {
    this.target = target;

    View view;
    // tvScreenName is only a field. The lookup casts directly, with no listener and no holder.
    target.tvScreenName = Utils.findRequiredViewAsType(source, R.id.tvScreenName, "field 'tvScreenName'", TextView.class);
    // Each column label is clickable and shares onViewClicked with the others. The lookup yields a
    // plain View, and castView checks it is a TextView.
    view = Utils.findRequiredView(source, R.id.tvApptDateLabel, "field 'tvApptDateLabel' and method 'onViewClicked'");
    target.tvApptDateLabel = Utils.castView(view, R.id.tvApptDateLabel, "field 'tvApptDateLabel'", TextView.class);
    viewApptDateLabel = view;
    // The debouncing listener ignores a click while an earlier debounced click is still pending,
    // so one tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The captured target keeps the fragment reachable from the view until unbind.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvActionTimeLabel, "field 'tvActionTimeLabel' and method 'onViewClicked'");
    target.tvActionTimeLabel = Utils.castView(view, R.id.tvActionTimeLabel, "field 'tvActionTimeLabel'", TextView.class);
    viewActionTimeLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCustomerNameLabel, "field 'tvCustomerNameLabel' and method 'onViewClicked'");
    target.tvCustomerNameLabel = Utils.castView(view, R.id.tvCustomerNameLabel, "field 'tvCustomerNameLabel'", TextView.class);
    viewCustomerNameLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTechNameLabel, "field 'tvTechNameLabel' and method 'onViewClicked'");
    target.tvTechNameLabel = Utils.castView(view, R.id.tvTechNameLabel, "field 'tvTechNameLabel'", TextView.class);
    viewTechNameLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvActionByLabel, "field 'tvActionByLabel' and method 'onViewClicked'");
    target.tvActionByLabel = Utils.castView(view, R.id.tvActionByLabel, "field 'tvActionByLabel'", TextView.class);
    viewActionByLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvActionTypeLabel, "field 'tvActionTypeLabel' and method 'onViewClicked'");
    target.tvActionTypeLabel = Utils.castView(view, R.id.tvActionTypeLabel, "field 'tvActionTypeLabel'", TextView.class);
    viewActionTypeLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The search view, swipe-refresh container and RecyclerView are plain fields. Their listeners,
    // if any, are not set by this class.
    target.svApptLog = Utils.findRequiredViewAsType(source, R.id.svApptLog, "field 'svApptLog'", SearchView.class);
    target.containerSwApptList = Utils.findRequiredViewAsType(source, R.id.container_sw_appt_list, "field 'containerSwApptList'", SwipeRefreshLayout.class);
    target.rcApptList = Utils.findRequiredViewAsType(source, R.id.rc_appt_list, "field 'rcApptList'", RecyclerView.class);
    // The station label is bound after the list views but behaves like the other column labels.
    view = Utils.findRequiredView(source, R.id.tvStationNumLabel, "field 'tvStationNumLabel' and method 'onViewClicked'");
    target.tvStationNumLabel = Utils.castView(view, R.id.tvStationNumLabel, "field 'tvStationNumLabel'", TextView.class);
    viewStationNumLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDate, "field 'imgDate' and method 'onViewClicked'");
    target.imgDate = Utils.castView(view, R.id.imgDate, "field 'imgDate'", ImageView.class);
    viewDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last clickable label. Its holder must be released in unbind like the rest.
    view = Utils.findRequiredView(source, R.id.tvItemNameLabel, "field 'tvItemNameLabel' and method 'onViewClicked'");
    target.tvItemNameLabel = Utils.castView(view, R.id.tvItemNameLabel, "field 'tvItemNameLabel'", TextView.class);
    viewItemNameLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the field can be nulled before the fragment's fields are cleared.
    ApptLogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field, so using a view after unbind finds null instead of a view from the
    // old layout.
    target.tvScreenName = null;
    target.tvApptDateLabel = null;
    target.tvActionTimeLabel = null;
    target.tvCustomerNameLabel = null;
    target.tvTechNameLabel = null;
    target.tvActionByLabel = null;
    target.tvActionTypeLabel = null;
    target.svApptLog = null;
    target.containerSwApptList = null;
    target.rcApptList = null;
    target.tvStationNumLabel = null;
    target.imgDate = null;
    target.tvCancel = null;
    target.imgBack = null;
    target.tvItemNameLabel = null;

    // Each holder is dereferenced here, which holds whenever the constructor completed. Removing
    // the listener drops the view's reference to the fragment.
    viewApptDateLabel.setOnClickListener(null);
    viewApptDateLabel = null;
    viewActionTimeLabel.setOnClickListener(null);
    viewActionTimeLabel = null;
    viewCustomerNameLabel.setOnClickListener(null);
    viewCustomerNameLabel = null;
    viewTechNameLabel.setOnClickListener(null);
    viewTechNameLabel = null;
    viewActionByLabel.setOnClickListener(null);
    viewActionByLabel = null;
    viewActionTypeLabel.setOnClickListener(null);
    viewActionTypeLabel = null;
    viewStationNumLabel.setOnClickListener(null);
    viewStationNumLabel = null;
    viewDate.setOnClickListener(null);
    viewDate = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    // The last pair. It must match the last clickable binding in the constructor.
    viewItemNameLabel.setOnClickListener(null);
    viewItemNameLabel = null;
  }
}
