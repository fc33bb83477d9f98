/*
 * Connects SelectWaitingListFragment's annotated view fields to the views of the inflated layout
 * and sends clicks on six of them to onViewClicked. The constructor looks up each view by id,
 * where a missing view or a view of the wrong type raises an error naming the field, and it keeps
 * a reference to every clickable view. unbind reverses this: it nulls the fragment's fields and
 * removes the click listeners through those references, and a second call throws.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.selectwaitinglist;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

/**
 * An instance is what the fragment stores as its Unbinder in onCreateView.
 */
public class SelectWaitingListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null on the first unbind, which is how a repeated unbind is detected.
   */
  private SelectWaitingListFragment target;

  /**
   * Kept only so unbind can detach their click listeners after the fragment's own fields are
   * nulled.
   */
  private View tvSearchWaitNumberViewRef;
  private View tvSearchPhoneViewRef;
  private View tvSearchCustomerViewRef;
  private View tvOkViewRef;
  private View tvCancelViewRef;
  private View imgBackViewRef;

  /**
   * Must run on the main thread, and the inflated layout must contain every view listed, because
   * each lookup is required.
   */
  @UiThread
  public SelectWaitingListFragment_ViewBinding(SelectWaitingListFragment target, View source) {
    this.target = target;

    View view;
    target.tvRetention = Utils.findRequiredViewAsType(source, R.id.tvRetention, "field 'tvRetention'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.lvAppointmentItem = Utils.findRequiredViewAsType(source, R.id.lvAppointmentItem, "field 'lvAppointmentItem'", ListView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvTicketNumber = Utils.findRequiredViewAsType(source, R.id.tvTicketNumber, "field 'tvTicketNumber'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.rcWaitingList = Utils.findRequiredViewAsType(source, R.id.rcWaitingList, "field 'rcWaitingList'", RecyclerView.class);
    // Each clickable view is looked up once, cast into the fragment field, remembered, and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tvSearchWaitNumber, "field 'tvSearchWaitNumber' and method 'onViewClicked'");
    target.tvSearchWaitNumber = Utils.castView(view, R.id.tvSearchWaitNumber, "field 'tvSearchWaitNumber'", TextView.class);
    tvSearchWaitNumberViewRef = view;
    // The debouncing listener ignores another click that comes in quick succession before
    // forwarding it to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearchPhone, "field 'tvSearchPhone' and method 'onViewClicked'");
    target.tvSearchPhone = Utils.castView(view, R.id.tvSearchPhone, "field 'tvSearchPhone'", TextView.class);
    tvSearchPhoneViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearchCustomer, "field 'tvSearchCustomer' and method 'onViewClicked'");
    target.tvSearchCustomer = Utils.castView(view, R.id.tvSearchCustomer, "field 'tvSearchCustomer'", TextView.class);
    tvSearchCustomerViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tvOk, "field 'tvOk'", TextView.class);
    tvOkViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search view is bound without a click handler; its query listener is set in the
    // fragment's setSearchText.
    target.svService = Utils.findRequiredViewAsType(source, R.id.sv_service, "field 'svService'", SearchView.class);
  }

  /**
   * The target is taken and cleared before anything else, so a second call throws instead of
   * touching null references.
   */
  @Override
  @CallSuper
  public void unbind() {
    SelectWaitingListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are all null, so fragment code that runs later has to
    // check them first.
    target.tvRetention = null;
    target.tvPhone = null;
    target.lvAppointmentItem = null;
    target.tvCreateTime = null;
    target.tvTicketNumber = null;
    target.tvCustomerName = null;
    target.tvItemName = null;
    target.tvNickName = null;
    target.rcWaitingList = null;
    target.tvSearchWaitNumber = null;
    target.tvSearchPhone = null;
    target.tvSearchCustomer = null;
    target.tvOk = null;
    target.tvCancel = null;
    target.imgBack = null;
    target.svService = null;

    // Removing each listener drops the link from the view back to the fragment, and no click can
    // reach onViewClicked once the fields are null.
    tvSearchWaitNumberViewRef.setOnClickListener(null);
    tvSearchWaitNumberViewRef = null;
    tvSearchPhoneViewRef.setOnClickListener(null);
    tvSearchPhoneViewRef = null;
    tvSearchCustomerViewRef.setOnClickListener(null);
    tvSearchCustomerViewRef = null;
    tvOkViewRef.setOnClickListener(null);
    tvOkViewRef = null;
    tvCancelViewRef.setOnClickListener(null);
    tvCancelViewRef = null;
    imgBackViewRef.setOnClickListener(null);
    imgBackViewRef = null;
  }
}
