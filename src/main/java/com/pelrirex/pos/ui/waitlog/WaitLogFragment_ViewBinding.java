/*
 * Connects WaitLogFragment's annotated view fields and its click handler to the inflated layout.
 * The constructor looks up each view by id, casts it to its field's type and stores it on the
 * fragment. For every view with a click binding it also keeps its own reference and attaches a
 * debouncing listener that calls onViewClicked. unbind reverses this by nulling the fragment's
 * fields and removing the listeners, and it can run only once per instance.
 */
package com.pelrirex.pos.ui.waitlog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class WaitLogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and its null value is how a second unbind is
   * detected.
   */
  private WaitLogFragment target;

  /**
   * References to the nine clickable views, kept so unbind can detach their listeners after the
   * fragment's fields have been nulled.
   */
  private View viewTvWaitNumber;

  private View viewTvTicketNumber;

  private View viewTvPhoneNumber;

  private View viewTvCustomerName;

  private View viewTvCreateTime;

  private View viewTvReferer;

  private View viewImgBack;

  private View viewTvCancel;

  private View viewImgDate;

  @UiThread
  public WaitLogFragment_ViewBinding(final WaitLogFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is missing or the view has a
    // different type, so a layout change fails here instead of as a later null.
    target.rcWaitingList = Utils.findRequiredViewAsType(source, R.id.rcWaitingList, "field 'rcWaitingList'", RecyclerView.class);
    // Clickable views are fetched untyped first so one instance feeds both the typed field and the
    // listener; the description names field and method for the error message.
    view = Utils.findRequiredView(source, R.id.tvWaitNumber, "field 'tvWaitNumber' and method 'onViewClicked'");
    target.tvWaitNumber = Utils.castView(view, R.id.tvWaitNumber, "field 'tvWaitNumber'", TextView.class);
    viewTvWaitNumber = view;
    // DebouncingOnClickListener ignores clicks that arrive while another debounced click is still
    // pending, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTicketNumber, "field 'tvTicketNumber' and method 'onViewClicked'");
    target.tvTicketNumber = Utils.castView(view, R.id.tvTicketNumber, "field 'tvTicketNumber'", TextView.class);
    viewTvTicketNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber' and method 'onViewClicked'");
    target.tvPhoneNumber = Utils.castView(view, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    viewTvPhoneNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCustomerName, "field 'tvCustomerName' and method 'onViewClicked'");
    target.tvCustomerName = Utils.castView(view, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
    viewTvCustomerName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCreateTime, "field 'tvCreateTime' and method 'onViewClicked'");
    target.tvCreateTime = Utils.castView(view, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    viewTvCreateTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReferer, "field 'tvReferer' and method 'onViewClicked'");
    target.tvReferer = Utils.castView(view, R.id.tvReferer, "field 'tvReferer'", TextView.class);
    viewTvReferer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The search view and title have no click binding, so they are only looked up and typed.
    target.svWaitingList = Utils.findRequiredViewAsType(source, R.id.svWaitingList, "field 'svWaitingList'", SearchView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvScreenName = Utils.findRequiredViewAsType(source, R.id.tvScreenName, "field 'tvScreenName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDate, "field 'imgDate' and method 'onViewClicked'");
    target.imgDate = Utils.castView(view, R.id.imgDate, "field 'imgDate'", ImageView.class);
    viewImgDate = view;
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
    WaitLogFragment target = this.target;
    // Clearing target before anything else marks this binding as spent, so a repeated call fails
    // at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the destroyed views be collected, and it is why
    // loadWaitLog checks rcWaitingList for null.
    target.rcWaitingList = null;
    target.tvWaitNumber = null;
    target.tvTicketNumber = null;
    target.tvPhoneNumber = null;
    target.tvCustomerName = null;
    target.tvCreateTime = null;
    target.tvReferer = null;
    target.svWaitingList = null;
    target.imgBack = null;
    target.tvScreenName = null;
    target.tvCancel = null;
    target.imgDate = null;

    // Listeners are removed through the kept references because the fragment's fields were just
    // nulled; each reference is then dropped.
    viewTvWaitNumber.setOnClickListener(null);
    viewTvWaitNumber = null;
    viewTvTicketNumber.setOnClickListener(null);
    viewTvTicketNumber = null;
    viewTvPhoneNumber.setOnClickListener(null);
    viewTvPhoneNumber = null;
    viewTvCustomerName.setOnClickListener(null);
    viewTvCustomerName = null;
    viewTvCreateTime.setOnClickListener(null);
    viewTvCreateTime = null;
    viewTvReferer.setOnClickListener(null);
    viewTvReferer = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewImgDate.setOnClickListener(null);
    viewImgDate = null;
  }
}
