/*
 * ButterKnife binding for AppointmentSearchFragment. The constructor finds each required view in
 * the inflated layout, writes it into the fragment's fields and gives cancel and back debounced
 * click listeners that both call onViewClicked. unbind reverses this by nulling the fields and
 * removing those two listeners, and it can run only once.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentsearch;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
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

public class AppointmentSearchFragment_ViewBinding implements Unbinder {
  private AppointmentSearchFragment target;

  /**
   * Keeps the cancel view so unbind can remove its click listener; view7f0a02f5 does the same for
   * the back view.
   */
  private View view7f0a0521;

  private View view7f0a02f5;

  @UiThread
  public AppointmentSearchFragment_ViewBinding(final AppointmentSearchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type, and the quoted text
    // names the field in that error.
    target.rcApptSearchList = Utils.findRequiredViewAsType(source, R.id.rc_appt_search_list, "field 'rcApptSearchList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    view7f0a0521 = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive before the previous one
    // has been handled, so a double tap dismisses only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    view7f0a02f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.svAppointments = Utils.findRequiredViewAsType(source, R.id.svAppointments, "field 'svAppointments'", SearchView.class);
    target.tvScreenName = Utils.findRequiredViewAsType(source, R.id.tvScreenName, "field 'tvScreenName'", TextView.class);
    target.containerSwAppointment = Utils.findRequiredViewAsType(source, R.id.container_sw_appointment, "field 'containerSwAppointment'", SwipeRefreshLayout.class);
    target.switch1 = Utils.findRequiredViewAsType(source, R.id.switch1, "field 'switch1'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentSearchFragment target = this.target;
    // A second call throws, because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what the fragment's null checks in loadAppointments and updateCount
    // rely on after the view is destroyed.
    target.rcApptSearchList = null;
    target.tvCancel = null;
    target.imgBack = null;
    target.svAppointments = null;
    target.tvScreenName = null;
    target.containerSwAppointment = null;
    target.switch1 = null;

    view7f0a0521.setOnClickListener(null);
    view7f0a0521 = null;
    view7f0a02f5.setOnClickListener(null);
    view7f0a02f5 = null;
  }
}
